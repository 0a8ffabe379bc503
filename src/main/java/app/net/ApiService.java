/*
 * Declares the Retrofit endpoints for rewards, sharing, coupons, prizes, campaigns, lotteries,
 * sync, accounts, invites and changelogs. Each method returns an unexecuted Call that the caller
 * runs with execute() or enqueue(). Paths begin with a slash, so Retrofit resolves them against
 * the host root of the base URL. Methods typed Call<String> receive the raw response text through
 * the scalars converter, and Gson parses the others.
 */
package app.net;

import app.account.AccountData;
import request.AccountRequest;
import app.coupon.CouponResponse;
import app.coupon.ExchangeRequest;
import app.lottery.model.LotteryData;
import app.model.ApplyRequest;
import model.ApplyResponse;
import model.PrizeData;
import app.reward.RewardResponse;
import app.reward.RewardedAdResult;
import model.InvitePointResponse;
import model.ShareCountResponse;
import model.TwitterPostResponse;
import model.TwitterShareRequest;
import app.puzzle2.PuzzleProgressSummary;
import app.response.SyncResponse;
import app.update.AppVersionInfo;
import app.userdata.EmailRequest;
import app.userdata.PrizeEntryForm;
import app.userdata.UserInfoResponse;
import app.model.CouponItem;

import com.fenrevik.data.reward.RewardedAdEarnPost;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    @POST("/reward_applovin/complete")
    Call<RewardResponse> postRewardedAdEarn(@Body RewardedAdEarnPost rewardedAdEarnPost);

    @POST("/reward_applovin/complete_v2")
    Call<RewardResponse> postRewardedAdEarnV2(@Body RewardedAdEarnPost rewardedAdEarnPost);

    /**
     * Unlike most paths here, this one ends with a slash, which is sent as part of the URL.
     */
    @GET("/reward_applovin/check/{rewardType}/{userId}/")
    Call<RewardedAdResult> checkRewardedAdLimit(
            @Path("rewardType") String rewardType,
            @Path("userId") String userId);

    @POST("/share/complete/twitter")
    Call<TwitterPostResponse> postTwitter(@Body TwitterShareRequest request);

    @GET("/coupon/giftlist/{userId}")
    Call<CouponResponse> getCouponData(@Path("userId") String userId);

    /**
     * Retrofit URL-encodes path values before substituting them, so ids with reserved characters
     * are escaped instead of splitting the path.
     */
    @GET("/coupon/exchangedata/{userId}/{couponExchangeId}")
    Call<PrizeEntryForm> getCouponEntry(
            @Path("userId") String userId,
            @Path("couponExchangeId") String couponExchangeId);

    /**
     * Gson serializes the form as the JSON body, and the reply is read as a raw string.
     */
    @POST("/coupon/exchange")
    Call<String> registerCouponGift(@Body PrizeEntryForm prizeEntryForm);

    @POST("/coupon/email")
    Call<String> updateExchangeEmail(@Body ExchangeRequest exchangeRequest);

    @GET("/coupon/add/{userId}/{couponAddStatusID}")
    Call<String> addCoupon(@Path("userId") String userId, @Path("couponAddStatusID") String code);

    /**
     * The point count is an int path segment written in decimal, so 50 gives
     * /prizes/applyprize/{userId}/{prizeId}/50.
     */
    @GET("/prizes/applyprize/{userId}/{prizeId}/{point}")
    Call<ApplyResponse> applyPrize(
            @Path("userId") String userId,
            @Path("prizeId") String prizeId,
            @Path("point") int point);

    @POST("/campaign/apply")
    Call<ApplyResponse> applyForPrize(@Body ApplyRequest applyRequest);

    /**
     * Takes no user id; Gson reads a JSON array into the list.
     */
    @GET("/prizes/winner")
    Call<List<CouponItem>> getCoupons();

    /**
     * Shares its endpoint with registerCampaignPrize(); only the body type differs, so the server
     * receives whichever JSON shape is passed.
     */
    @POST("/campaign/regist")
    Call<String> updateCampaignEmail(@Body EmailRequest request);

    @POST("/campaign/regist")
    Call<String> registerCampaignPrize(@Body UserInfoResponse request);

    @GET("/campaign/winner/{userId}/{campaignPrizeId}")
    Call<PrizeEntryForm> getCampaignEntry(
            @Path("userId") String userId,
            @Path("campaignPrizeId") String campaignPrizeId);

    @GET("/registration/winner/{userId}/{prizeId}")
    Call<PrizeEntryForm> getLotteryEntry(
            @Path("userId") String userId,
            @Path("prizeId") String prizeId);

    /**
     * Same endpoint as updateLotteryEmail(), but with a different body type.
     */
    @POST("/registration/regist")
    Call<String> registerLotteryPrize(@Body UserInfoResponse request);

    @POST("/registration/regist")
    Call<String> updateLotteryEmail(@Body EmailRequest request);

    /**
     * Gson serializes the summary into the request body, and the reply is parsed as a
     * SyncResponse.
     */
    @POST("/sync/synchronize")
    Call<SyncResponse> synchronize(@Body PuzzleProgressSummary request);

    @GET("/account/exist/{userId}")
    Call<AccountData> getAccountData(@Path("userId") String userId);

    /**
     * The registration, unregister, change, reset, link, migrate and changepw calls all send the
     * same AccountRequest type; only the path differs.
     */
    @POST("/account/registration/{userId}")
    Call<String> registerAccount(
            @Path("userId") String userId,
            @Body AccountRequest request);

    @POST("/account/unregister/{userId}")
    Call<String> deleteAccount(
            @Path("userId") String userId,
            @Body AccountRequest request);

    @POST("/account/change/{userId}")
    Call<String> changeEmail(
            @Path("userId") String userId,
            @Body AccountRequest request);

    @POST("/account/reset/{userId}")
    Call<String> login(
            @Path("userId") String userId,
            @Body AccountRequest request);

    /**
     * The String body goes through the scalars converter registered first, so it is sent as plain
     * text, not as a JSON string literal.
     */
    @POST("/account/complete/{userId}")
    Call<String> updateAccount(
            @Path("userId") String userId,
            @Body String request);

    @POST("/account/link/{userId}")
    Call<String> linkAccount(@Path("userId") String userId, @Body AccountRequest request);

    @POST("/account/migrate/{userId}")
    Call<String> migrateAccount(@Path("userId") String userId, @Body AccountRequest request);

    @POST("/account/changepw/{userId}")
    Call<String> changePassword(@Path("userId") String userId, @Body AccountRequest request);

    @GET("/invite/point/{userId}/{inviteCode}")
    Call<InvitePointResponse> invite(
            @Path("userId") String userId,
            @Path("inviteCode") String inviteCode);

    @GET("/share/count/{userId}")
    Call<ShareCountResponse> getShareData(@Path("userId") String userId);

    @GET("/prizes/prize/{userId}")
    Call<PrizeData> getPrize(@Path("userId") String userId);

    @GET("/prizes/lotterylist/{userId}")
    Call<LotteryData> fetchLottery(@Path("userId") String userId);

    /**
     * The fixed apps=android query is kept and Retrofit appends code, giving for example
     * /account/verify?apps=android&code=ABC.
     */
    @GET("/account/verify?apps=android")
    Call<String> verifyRegistration(@Query("code") String verificationCode);

    @GET("/account/password?apps=android")
    Call<String> verifyResetPassword(@Query("code") String passwordCode);

    /**
     * The version string fills one path segment, so any dots stay as typed and any slashes are
     * encoded.
     */
    @GET("/changelog/show/android/{appVersion}")
    Call<AppVersionInfo> getChangeLog(@Path("appVersion") String appVersion);
}
