/*
 * Fetches lottery data for the current user through a Retrofit call. Progress and failure are
 * exposed as observable fields for data binding. A successful result, optionally extended with
 * sample prizes controlled by a preference, goes to the registered LotteryListener. Error messages
 * appear only while the activity's current tab is 2. detach clears the activity and listener, so a
 * callback that arrives later skips UI work and reporting. setListener must be called before
 * loadLottery for results to be delivered.
 */
package app.lottery;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.imaging.AppUtils;
import app.imaging.PrefStore;
import app.lottery.model.LotteryData;
import model.PrizeItem;
import app.net.ApiClient;
import user.UserAccount;

import com.fenrevik.R;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LotteryViewModel {
    interface LotteryListener {
        void onLotteryLoaded(LotteryData data);
        void onLotteryError();
    }

    enum LotteryTab {
        Lottery,
        Winner
    }

    /**
     * True while a request is in flight. loadLottery uses it to drop duplicate calls, and both
     * callbacks reset it.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * True for the lottery tab and false for the winner tab, set through selectTab.
     */
    public final ObservableBoolean lotteryTabSelected = new ObservableBoolean(true);

    public final ObservableBoolean loadFailed = new ObservableBoolean(false);

    public final ObservableField<String> pointText =
            new ObservableField<>("");

    /**
     * Read once from a boolean resource; when false, updatePoints leaves pointText unchanged.
     */
    public final boolean showPoints;

    private MainTabActivity activity;

    private LotteryListener listener;

    LotteryViewModel(MainTabActivity activity) {
        this.activity = activity;

        showPoints = activity.getResources().getBoolean(R.bool.show_lottery_points);

    }

    /**
     * Adds dummy prizes when the dummy lottery result setting is enabled.
     *
     * @param lotteryData 　ダミーガチャ結果詰め込みobject
     */
    public static void addDummyPrizes(@NonNull Context context, @NonNull LotteryData lotteryData) {
        // Returns unless the preference flag is set, so normal results are passed on unchanged.
        if (!PrefStore.getPuzzlePrefs(context).getBoolean("is_display_lottery_result_dummy", false)){
            return;
        }

        // The six sample items differ in status, type, rank, drawn, checked, visible, countdown
        // and deadline so that each display case of the list can be shown.
        PrizeItem dummy_prize001 = new PrizeItem();
        dummy_prize001.code = "Dummy001";
        dummy_prize001.status = 1;
        dummy_prize001.type = 1;
        dummy_prize001.count = 123;
        dummy_prize001.total = 12345;
        dummy_prize001.rank = 1;
        dummy_prize001.countdown = 0;
        dummy_prize001.deadline = "2018/12/31 00:00:00";
        dummy_prize001.title = "当たりダミー賞品 当選未登録";
        dummy_prize001.mark = "O";
        dummy_prize001.imageUrl = "https://test.lottery-app.example/img/20190713203725.png";
        dummy_prize001.url = "https://test-admin.lottery-app.example/";
        dummy_prize001.checked = 1;
        dummy_prize001.drawn = 1;
        dummy_prize001.visible = 1;

        PrizeItem dummy_prize102 = new PrizeItem();
        dummy_prize102.code = "Dummy102";
        dummy_prize102.status = 1;
        dummy_prize102.type = 1;
        dummy_prize102.count = 123;
        dummy_prize102.total = 12345;
        dummy_prize102.rank = 1;
        dummy_prize102.countdown = 0;
        dummy_prize102.deadline = "2018/12/31 00:00:00";
        dummy_prize102.title = "当たりダミー賞品 当選登録済み";
        dummy_prize102.mark = "O";
        dummy_prize102.imageUrl = "https://test.lottery-app.example/img/20190713203725.png";
        dummy_prize102.url = "https://test-admin.lottery-app.example/";
        dummy_prize102.checked = 0;
        dummy_prize102.drawn = 1;
        dummy_prize102.visible = 1;

        PrizeItem dummy_prize003 = new PrizeItem();
        dummy_prize003.code = "Dummy003";
        dummy_prize003.status = 0;
        dummy_prize003.type = 1;
        dummy_prize003.count = 123;
        dummy_prize003.total = 12345;
        dummy_prize003.rank = 5;
        dummy_prize003.countdown = 0;
        dummy_prize003.deadline = "2018/12/31 00:00:00";
        dummy_prize003.title = "ハズレダミー賞品";
        dummy_prize003.mark = "O";
        dummy_prize003.imageUrl = "https://test.lottery-app.example/img/20190713203725.png";
        dummy_prize003.url = "https://test-admin.lottery-app.example/";
        dummy_prize003.checked = 0;
        dummy_prize003.drawn = 0;
        dummy_prize003.visible = 0;

        // The only sample with a nonzero countdown: 300 is below the fragment timer's 3600 limit,
        // so it drops by one each second.
        PrizeItem dummy_prize004 = new PrizeItem();
        dummy_prize004.code = "Dummy004";
        dummy_prize004.status = 0;
        dummy_prize004.type = 0;
        dummy_prize004.count = 123;
        dummy_prize004.total = 12345;
        dummy_prize004.rank = 10;
        dummy_prize004.countdown = 300;
        dummy_prize004.deadline = "2018/12/31 00:00:00";
        dummy_prize004.title = "抽選前ダミー賞品";
        dummy_prize004.mark = "O";
        dummy_prize004.imageUrl = "https://test.lottery-app.example/img/20190713203725.png";
        dummy_prize004.url = "https://test-admin.lottery-app.example/";
        dummy_prize004.checked = 0;
        dummy_prize004.drawn = 0;
        dummy_prize004.visible = 0;

        PrizeItem dummy_prize105 = new PrizeItem();
        dummy_prize105.code = "Dummy105";
        dummy_prize105.status = 1;
        dummy_prize105.type = 1;
        dummy_prize105.count = 123;
        dummy_prize105.total = 12345;
        dummy_prize105.rank = 1;
        dummy_prize105.countdown = 0;
        dummy_prize105.deadline = "2018/11/20 12:30:00";
        dummy_prize105.title = "当たりダミー賞品 (締め切り別日)";
        dummy_prize105.mark = "O";
        dummy_prize105.imageUrl = "https://test.lottery-app.example/img/20190713203725.png";
        dummy_prize105.url = "https://test-admin.lottery-app.example/";
        dummy_prize105.checked = 1;
        dummy_prize105.drawn = 1;
        dummy_prize105.visible = 1;

        PrizeItem dummy_prize006 = new PrizeItem();
        dummy_prize006.code = "Dummy006";
        dummy_prize006.status = 0;
        dummy_prize006.type = 1;
        dummy_prize006.count = 123;
        dummy_prize006.total = 12345;
        dummy_prize006.rank = 5;
        dummy_prize006.countdown = 0;
        dummy_prize006.deadline = "2018/11/20 12:30:00";
        dummy_prize006.title = "ハズレダミー賞品 (締め切り別日)";
        dummy_prize006.mark = "O";
        dummy_prize006.imageUrl = "https://test.lottery-app.example/img/20190713203725.png";
        dummy_prize006.url = "https://test-admin.lottery-app.example/";
        dummy_prize006.checked = 0;
        dummy_prize006.drawn = 0;
        dummy_prize006.visible = 0;

        // Items are appended after the server's prizes, so real entries keep their positions.
        lotteryData.lotteries.add(dummy_prize001);
        lotteryData.lotteries.add(dummy_prize102);
        lotteryData.lotteries.add(dummy_prize003);
        lotteryData.lotteries.add(dummy_prize004);
        lotteryData.lotteries.add(dummy_prize105);
        lotteryData.lotteries.add(dummy_prize006);
    }

    public void loadLottery() {
        // A second call while one request is pending is ignored rather than queued.
        if (loading.get()) {
            return;
        }

        loading.set(true);
        loadFailed.set(false);

        TutorialEventBus.postEvent(new TutorialNotificationEvent("OnLotteryLoading"));

        // Requires an attached activity, because the activity is dereferenced before any request
        // is made.
        UserAccount account = activity.getAppInstance().getUserSettings();

        Call<LotteryData> call = ApiClient.getApi().fetchLottery(account.getUuid());

        // enqueue runs the request asynchronously. The activity and listener may be cleared by
        // detach before either callback runs, so both callbacks check them for null.
        call.enqueue(new Callback<LotteryData>() {

            @Override
            public void onFailure(@NonNull Call<LotteryData> call, @NonNull Throwable t) {
                Timber.d("getLotteryData failure:%s", t.getMessage());

                loading.set(false);

                loadFailed.set(true);

                // A network message is shown only while the activity's current tab is 2.
                boolean showStatus = activity != null && activity.getCurrentTab() == 2;
                if (showStatus) {
                    AppUtils.showNetworkStatus(activity);
                }
                if (listener != null) {
                    listener.onLotteryError();
                }
            }

            @Override
            public void onResponse(@NonNull Call<LotteryData> call,
                                   @NonNull Response<LotteryData> response) {
                loading.set(false);

                int statusCode = response.code();
                // A successful response that arrives after detach also takes the else branch:
                // loadFailed is set, but no message is shown and no listener is told.
                if(response.isSuccessful() &&
                        response.body() != null &&
                        activity != null &&
                        listener != null) {
                    //　当選結果取得、商品の誤魔化し処理
                    LotteryData lotteryData = response.body();
                    // Samples are added before the listener sees the data, so they reach the
                    // fragment's countdown timer and child pages as well.
                    addDummyPrizes(activity.getApplicationContext(), lotteryData);

                    listener.onLotteryLoaded(lotteryData);

                    TutorialEventBus.postEvent(new TutorialNotificationEvent("OnLottery"));
                } else {
                    Timber.d("getLotteryData error:%s", response.errorBody());

                    if (activity != null && activity.getCurrentTab() == 2) {
                        // 503 shows the default message; any other failure status shows the
                        // network status.
                        if (statusCode == 503) {
                            AppUtils.showDefaultMessage(activity);
                        } else {
                            AppUtils.showNetworkStatus(activity);
                        }
                    }

                    loadFailed.set(true);

                    if (listener != null) {
                        listener.onLotteryError();
                    }
                }

            }
        });
    }

    /**
     * Called when disconnected from the {@link android.app.Activity}.
     */
    public void detach() {
        // Both references are cleared together, so late callbacks skip the UI and listener
        // branches.
        activity = null;
        listener = null;
    }


    public void selectTab(LotteryTab tab) {
        lotteryTabSelected.set(tab == LotteryTab.Lottery);
    }

    public void setListener(LotteryListener listener) {
        this.listener = listener;
    }

    public void updatePoints() {
        // Must be called only while attached, since the activity is dereferenced; the fragment
        // checks isUnavailable before calling.
        if (showPoints) {
            UserAccount user = activity.getAppInstance().getUserSettings();
            int point = user.getPoint();

            pointText.set(activity.getString(R.string.lottery_point_format, point));
        }
    }
}
