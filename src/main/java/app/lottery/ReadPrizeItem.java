/*
 * Row view model for a campaign prize, built fresh by PrizeListAdapter for each type 2 row. The
 * constructor precomputes the display text and the done state. The adapter's timer calls
 * refreshTitle every second to keep the remaining-time title current. Tapping the row opens the
 * prize URL and logs an analytics event, and the action button either shows a message or opens the
 * result screen without any network request.
 */
package app.lottery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.safedk.android.utils.Logger;
import com.fenrevik.R;

import java.util.HashMap;

import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.lottery.item.CampaignPrizeEntry;

import timber.log.Timber;

public class ReadPrizeItem {

    public final CampaignPrizeEntry puzzle;

    public final boolean done;

    private LoadingListener listener;

    public final ObservableField<String> titleField = new ObservableField<>();

    private com.fenrevik.main.MainTabActivity activity;

    public final String puzzleId;

    public final String url;

    public final String displayName;

    public final String statusText;

    public final String dateText;

    /**
     * The title is set once here and then updated only through refreshTitle.
     */
    ReadPrizeItem(@NonNull com.fenrevik.main.MainTabActivity a, LoadingListener l, @NonNull CampaignPrizeEntry puzzle) {
        activity = a;
        listener = l;
        this.puzzle = puzzle;

        puzzleId = puzzle.prize.code;
        displayName = puzzle.prize.getDisplayName(activity);
        url = puzzle.prize.getUrlText(activity);
        statusText = puzzle.prize.getStatusText(activity);
        dateText = puzzle.prize.getDateText(activity);
        titleField.set(puzzle.prize.getRemainingText(activity));
        // True only for state Done, which is what enables the action button's result path.
        done = puzzle.prize.getState() == model.PrizeItem.State.Done;
    }

    public void openDetail() {
        Timber.d("puzzleId:%s url:%s", puzzle.prize.id, puzzle.prize.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(puzzle.prize.url));
        // The helper below swallows a missing URL handler, so the analytics event is logged either
        // way.
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
        HashMap<String, Object> params = new HashMap<>();
        params.put("CampaignPrizeID", puzzle.prize.campaignPrizeId);
        params.put("URL", puzzle.prize.url);
        AnalyticsEvents.logEventWithParams(activity, "Campaign_Lottery_Detail", params);
    }

    /**
     * Unlike a regular prize, a done campaign prize opens its result straight away with no coupon,
     * after switching loading on.
     */
    public void onActionClick() {
        Timber.d("puzzleId:%s", puzzle.prize.id);
        if (!done) {
            AppUtils.showMessageRes(activity, R.string.Z1);
        } else {
            notifyListener();
            activity.openResult(puzzle.prize, null);
        }
    }

    /**
     * Called by the adapter's timer through ReadPrizeViewHolder on each tick.
     */
    void refreshTitle() {
        titleField.set(puzzle.prize.getRemainingText(activity));
    }

    public String getImageUrl() {
        return puzzle.prize.imageUrl;
    }

    /**
     * Only ever turns loading on, and it does nothing once the adapter has dropped the listener.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.setLoading(true);
        }
    }

    // SafeDK のログを出してから Activity を開始する
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        // A null intent is ignored, and ActivityNotFoundException is logged with the URI instead
        // of propagating.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "no activity for url:%s", intent.getData());
        }
    }

    interface LoadingListener {
        void setLoading(boolean loading);
    }
}
