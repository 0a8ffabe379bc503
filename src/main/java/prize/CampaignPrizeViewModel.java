/*
 * Turns one CampaignItem into the values a large campaign prize row binds to, reading them from
 * its prize once in the constructor. Only title is observable, and the adapter's one-second timer
 * calls refreshTitle so it follows getTitle. A tap on the row plays a sound and hands the prize to
 * the listener. openPuzzleUrl sends the prize URL to a browser through startActivitySafely and
 * then logs an analytics event.
 */
package prize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.safedk.android.utils.Logger;
import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.imaging.AnalyticsEvents;

import java.util.HashMap;

import timber.log.Timber;

import listitems.CampaignItem;
import model.CampaignPrize;
import model.PrizeItem;

public class CampaignPrizeViewModel {

    public interface CampaignPrizeListener {
        void onPuzzleSelected(CampaignPrize puzzle);
    }

    public final ObservableField<String> title = new ObservableField<>();
    private BaseActivity activity;
    private CampaignPrizeListener listener;
    public final String puzzleId;
    /**
     * Holds the prize's display name from getName, not a link; the image link comes from
     * getPuzzleUrl.
     */
    public final String puzzleUrl;
    public final String prizeDate;
    public final String brandName;
    public final boolean isYet;
    public final String statusText;
    public final CampaignItem item;
    public final int statusColor;

    /** キャンペーン賞品のアイテム
     */
    CampaignPrizeViewModel(BaseActivity activity, CampaignPrizeListener listener, CampaignItem item) {
        this.activity = activity;
        this.listener = listener;
        this.item = item;
        // puzzleId is taken from the prize code, while the tap log below prints prize.id.
        puzzleId = item.prize.code;
        puzzleUrl = item.prize.getName(activity);
        prizeDate = item.prize.getDateText(this.activity);
        brandName = item.prize.getSubtitle(this.activity);
        title.set(item.prize.getTitle(this.activity));
        isYet = item.prize.getState() == PrizeItem.State.Yet;

        // Any count of zero or below picks the zero text and color, so a count of 0 or -1 gives
        // campaign_status_zero and a count of 3 gives campaign_status_positive.
        if(item.prize.count <= 0) {
            statusText = activity.getString(R.string.campaign_status_zero);
            statusColor = ContextCompat.getColor(activity,R.color.campaign_status_zero);
        } else {
            statusText = activity.getString(R.string.campaign_status_positive);
            statusColor = ContextCompat.getColor(activity,R.color.campaign_status_positive);
        }
    }

    /** 抽選アイテムをタップしたイベントを処理.
     */
    public void onPuzzleTapped() {
        Timber.d("puzzleId:%s", item.prize.id);
        activity.playTapSound();
        // The adapter passes its own listener field, which it sets to null on detach, so a view
        // model may hold no listener.
        if (listener!=null) {
            listener.onPuzzleSelected(item.prize);
        }
    }

    public String getPuzzleUrl() {
        return item.prize.imageUrl;
    }
    /** 賞品の詳細ページをブラウザで開く
     */
    public void openPuzzleUrl() {
        Timber.d("puzzleId:%s url:%s", item.prize.id, item.prize.url);
        activity.playTapSound();
        Intent i = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(item.prize.url)
        );
        startActivitySafely(activity, i);
        // The analytics event is logged whether or not an app opened the link.
        HashMap<String, Object> params = new HashMap<>();
        params.put("CampaignPrizeID", item.prize.campaignPrizeId);
        params.put("URL", item.prize.url);
        AnalyticsEvents.logEventWithParams(activity, "Campaign_Prize_Detail", params);
    }

    /** タイトルを再取得して表示を更新する */
    void refreshTitle() {
        // The adapter's timer calls this every second for each bound holder.
        title.set(item.prize.getTitle(activity));
    }


    /**
     * Returns without starting anything when the intent is null. When no app can handle it, the
     * failure is logged.
     */
    public static void startActivitySafely(Activity activity, Intent intent){Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");if(intent==null)
    {return;
    }
        // Catching ActivityNotFoundException keeps a device with no app for the URL from crashing
        // on the tap.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "no activity for url:%s", intent.getData());
        }
    }
}
