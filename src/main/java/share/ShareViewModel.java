/*
 * Drives the share screen through data binding: it exposes the invite code, an invite-code input,
 * a loading flag and formatted points, and it handles taps for Twitter, LINE, email and invite
 * redemption. Share counts fetched with Retrofit into shareData gate Twitter sharing: a count of
 * zero hands the invite code to the host callback, any other count shows an already-shared
 * message, and missing data starts a reload. Once the host reports a finished tweet,
 * postTwitterData reports it, and any points returned are added to the account before the counts
 * are reloaded. Network callbacks report problems through AppUtils and reset loading.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import model.InvitePointResponse;
import model.ShareCountResponse;
import model.TwitterPostResponse;
import model.TwitterShareRequest;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.utils.Logger;
import com.fenrevik.R;
import com.fenrevik.main.MainTabActivity;

import user.UserAccount;

import app.imaging.AppUtils;
import app.net.ApiClient;

import com.fenrevik.BR;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ShareViewModel extends BaseObservable implements UserAccount.InviteCodeIssueListener {

    /**
     * This is read once from resources in the constructor. When it is false, refreshPoints never
     * touches pointsText.
     */
    public final boolean pointsEnabled;
    @Bindable
    public String inviteCode;
    @Bindable
    public String inviteInput;

    @Bindable
    public boolean pointsMode;

    /**
     * This is set to true when a count load or an invite submission starts, and back to false in
     * every response and failure callback of those calls.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableField<String> pointsText = new ObservableField<>("");
    
    private MainTabActivity activity;
    private ShareCallback listener;

    private UserAccount inviteManager;
    /**
     * This stays null until a load succeeds and returns to null whenever a load fails, and
     * shareOnTwitter treats null as a reason to load first.
     */
    private ShareCountResponse shareData = null;
    /**
     * This is built once in the constructor and reused by every postTwitterData call.
     */
    private Callback<TwitterPostResponse> twitterCallback;

    /**
     * Binds a float to the left margin, truncated to whole pixels (12.7 becomes 12). The view's
     * layout params must be MarginLayoutParams or the cast throws.
     */
    @BindingAdapter({"android:layout_marginLeft"})
    public static void setLeftMargin(View view, float value){

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        layoutParams.leftMargin = (int)value;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same as setLeftMargin, but for the right margin.
     */
    @BindingAdapter({"android:layout_marginRight"})
    public static void setRightMargin(View view, float value){

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        layoutParams.rightMargin = (int)value;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The hosting fragment implements this to open the Twitter share screen with the given text.
     */
    interface ShareCallback {

        void shareToTwitter(String text);
    }

    ShareViewModel(MainTabActivity context, ShareCallback listener) {

        activity = context;
        this.listener = listener;
        inviteManager = activity.getAppInstance().getUserAccount();
        // Registering as the listener means a code issued after construction still arrives through
        // onInviteCodeIssued.
        inviteManager.setInviteCodeIssueListener(this);
        inviteCode = inviteManager.getInviteCode()!=null?inviteManager.getInviteCode():"";

        pointsMode = activity.getResources().getInteger(R.integer.points_mode)!=0;
        pointsEnabled = activity.getResources().getBoolean(R.bool.points_enabled);


        twitterCallback = new Callback<TwitterPostResponse>() {
            @Override
            public void onResponse(@NonNull Call<TwitterPostResponse> call, @NonNull Response<TwitterPostResponse> response) {

                // Points are added and counts reloaded only for a successful body with points
                // above zero. A successful body with zero or fewer points is reported like an
                // error.
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().points > 0) {
                        inviteManager.addPoint(response.body().points);
                        AppUtils.showMessage(activity,activity.getString(R.string.point_added, response.body().points));
                        // Reloading refreshes shareData, which shareOnTwitter checks before
                        // allowing another tweet.
                        loadShareData();       // シェアカウントを更新する
                    } else {
                        Timber.d("postTwitterData error:%s", response.errorBody());
                        AppUtils.showNetworkStatus(activity);
                    }
                } else {

                    Timber.d("postTwitterData error:%s", response.errorBody());
                    AppUtils.showNetworkStatus(activity);
                }
            }

            @Override
            public void onFailure(@NonNull Call<TwitterPostResponse> call, @NonNull Throwable t) {
                Timber.d("postTwitterData failure:%s", t.getMessage());
                AppUtils.showNetworkStatus(activity);
            }
        };

    }

    @Override
    public void onInviteCodeIssued(String code) {

        inviteCode = code;
        // inviteCode is a plain field, so bound views update only through this explicit
        // notification.
        notifyPropertyChanged(BR.inviteCode);
    }

    void setShareData(ShareCountResponse data) {
        shareData = data;
    }

    ShareCountResponse getShareData() {
        return shareData;
    }

    void loadShareData() {

        loading.set(true);
        // The request is keyed by the account's uuid, and the callback runs after this method has
        // returned.
        ApiClient.getApi().getShareData(inviteManager.getUuid()).enqueue(new Callback<ShareCountResponse>() {
            @Override
            public void onResponse(@NonNull Call<ShareCountResponse> call, @NonNull Response<ShareCountResponse> response) {

                if(response.isSuccessful() && response.body()!=null) {
                    shareData = response.body();
                    Timber.d("getShareDataFromServer tw:%d",shareData.twitterCount);
                } else {
                    Timber.d("getShareDataFromServer error:%s",response.errorBody());
                    // Error messages appear only while the activity's current tab index is 3. A
                    // 503 status gets the default message and any other status gets the
                    // network-status message.
                    if(activity.getCurrentTab() == 3) {
                        if(response.code() == 503) {
                            AppUtils.showDefaultMessage(activity);
                        } else {
                            AppUtils.showNetworkStatus(activity);
                        }
                    }
                    // Clearing the data makes the next Twitter tap reload instead of acting on old
                    // counts.
                    shareData = null;
                }
                loading.set(false);
            }
            @Override
            public void onFailure(@NonNull Call<ShareCountResponse> call, @NonNull Throwable t) {

                // Unlike an error response, a transport failure shows no message and only clears
                // the data and the flag.
                Timber.d("getShareDataFromServer failure:%s",t.getMessage());
                shareData = null;
                loading.set(false);
            }
        });
    }


    public void shareOnTwitter() {

        activity.playTapSound();
        // After clearListener has run, listener is null, so this falls through to a reload even
        // when counts exist.
        if(shareData != null && listener != null) {
            if(shareData.twitterCount == 0) {
                listener.shareToTwitter(inviteCode);
            } else {
                AppUtils.showMessageRes(activity,R.string.twitter_already_shared);
            }
        } else {
            loadShareData();
        }
    }

    void postTwitterData() {

        TwitterShareRequest request = new TwitterShareRequest();
        request.uuid = inviteManager.getUuid();
        // Only the uuid is sent, and the outcome is handled by twitterCallback.
        ApiClient.getApi().postTwitter(request).enqueue(twitterCallback);
    }


    public void shareViaLine() {

        activity.playTapSound();
        try {
            // When the LINE package is not installed, this throws NameNotFoundException, which
            // skips the intent and the analytics event and shows the not-installed message.
            activity.getPackageManager().getApplicationInfo("jp.naver.line.android", PackageManager.GET_META_DATA);
            String appName = activity.getString(R.string.app_name);
            String downloadUrl = activity.getString(R.string.download_url);
            String hashTag = activity.getString(R.string.hash_tag);
            String text = activity.getString(R.string.line_text, appName, downloadUrl, inviteCode, hashTag);

            //LINEへテキストを送るIntent
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("line://msg/text/"+text));
            startActivityLogged(activity, intent);

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.METHOD, "Line");
            FirebaseAnalytics.getInstance(activity).logEvent("share", bundle);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.showMessageRes(activity,R.string.line_not_installed);
        }
    }


    public void shareViaEmail() {

        activity.playTapSound();
        try {
            String appName = activity.getString(R.string.app_name);
            String downloadUrl = activity.getString(R.string.download_url);
            String hashTag = activity.getString(R.string.hash_tag);

            String subject = activity.getString(R.string.email_subject,appName);
            String text = activity.getString(R.string.email_text, appName, downloadUrl, inviteCode, hashTag);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The message/rfc822 type narrows the targets to apps that handle email messages.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivityLogged(activity, intent);

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.METHOD, "Email");

            FirebaseAnalytics.getInstance(activity).logEvent("share", bundle);
        } catch(Exception e) {
            AppUtils.showMessageRes(activity,R.string.email_error);
        }
    }

    public void submitInvite() {

        activity.playTapSound();
        // TextUtils.isEmpty rejects both null and "" input locally, so no request or loading state
        // starts.
        if(TextUtils.isEmpty(inviteInput)) {
            AppUtils.showMessageRes(activity,R.string.invite_code_empty);
        } else {
            loading.set(true);
            ApiClient.getApi().invite(inviteManager.getUuid(), inviteInput).enqueue(new Callback<InvitePointResponse>() {
                @Override
                public void onResponse(@NonNull Call<InvitePointResponse> call, @NonNull Response<InvitePointResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Only result code "0" adds points and clears the form. Codes "1", "2" and
                        // "3" each show their own string, and any other code shows the generic
                        // invite error.
                        switch (response.body().code) {
                            case "0":
                                // 加算
                                inviteManager.addPoint(response.body().points);
                                AppUtils.showMessage(activity,activity.getString(R.string.point_added, response.body().points));
                                // The code is copied before the field is cleared so the analytics
                                // event still records the redeemed code.
                                String usedCode = inviteInput;
                                // フォームをクリア
                                inviteInput = "";
                                notifyPropertyChanged(BR.inviteInput);
                                Bundle b = new Bundle();
                                b.putString(FirebaseAnalytics.Param.METHOD, "Invite");
                                b.putString("InviteCode", usedCode);
                                FirebaseAnalytics.getInstance(activity).logEvent("share", b);
                                break;
                            case "3":
                                AppUtils.showMessageRes(activity,R.string.invite_error_code3);
                                break;
                            case "1":
                                AppUtils.showMessageRes(activity,R.string.invite_error_code1);
                                break;
                            case "2":
                                AppUtils.showMessageRes(activity,R.string.invite_error_code2);
                                break;
                            default:
                                AppUtils.showMessageRes(activity,R.string.invite_error);
                                break;
                        }

                    } else {

                        Timber.d("invite error:%s", response.errorBody());
                        // As in loadShareData, a 503 status gets the default message, but here it
                        // is shown regardless of the current tab.
                        if(response.code() == 503) {
                            AppUtils.showDefaultMessage(activity);
                        } else {
                            AppUtils.showNetworkStatus(activity);
                        }
                    }

                    // This line is reached for both successful and error responses, so loading
                    // always resets once a response arrives.
                    loading.set(false);
                }

                @Override
                public void onFailure(@NonNull Call<InvitePointResponse> call, @NonNull Throwable t) {
                    Timber.d("invite failure:%s", t.getMessage());
                    AppUtils.showNetworkStatus(activity);
                    loading.set(false);
                }
            });
        }
    }


    /**
     * The fragment calls this from onDestroyView. Afterwards shareOnTwitter cannot reach the
     * fragment and reloads counts instead.
     */
    public void clearListener() {

        listener = null;
    }

    public void refreshPoints() {

        if(pointsEnabled) {
            // The total is read fresh from the account each time, so a value of 120 is formatted
            // through point_format without caching.
            int p = activity.getAppInstance().getUserAccount().getPoint();
            pointsText.set(activity.getString(R.string.point_format, p));
        }
    }

    // SafeDK のログを出してから Activity を起動する
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // The marker line is logged even for a null intent. A null intent is then dropped without
        // starting anything.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
