/*
 * Turns one PrizeListItem into the values a small prize row binds to, computed once in the
 * constructor, with title kept observable so the adapter's timer can refresh it through
 * refreshTitle. Tapping apply plays a sound, posts a tutorial event and hands the prize to the
 * listener. openPrizeUrl sends the prize URL to a browser, logs an analytics event and sets
 * AppOpenManager's willComeBackSoon flag.
 */
package prize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.databinding.ObservableField;

import com.safedk.android.utils.Logger;
import com.fenrevik.R;
import com.fenrevik.ad.AppOpenManager;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;

import java.util.HashMap;

import timber.log.Timber;

import listitems.PrizeListItem;
import model.PrizeItem;

public class PrizeViewModel {


    public final ObservableField<String> title = new ObservableField<>();
    private PrizeListener listener;
    private BaseActivity activity;
    public final PrizeListItem item;
    public final String prizeName;
    public final String prizeDate;
    public final String brandName;
    /**
     * Holds the prize subtitle from getSubtitle, not a link; getPrizeUrl returns the image link.
     */
    public final String prizeUrl;
    public final String prizeId;
    public final Drawable icon;
    /**
     * The four visibility fields hold View.VISIBLE or View.GONE so the layout can bind them
     * directly.
     */
    public final int primaryVisibility;
    public final int secondaryVisibility;
    public final int badgeVisibility;
    public final int buttonVisibility;
    public final boolean isYet;
    public interface PrizeListener {
        void onPrizeApply(PrizeItem item);
    }
    PrizeViewModel(BaseActivity activity, PrizeListener listener, PrizeListItem item) {
        this.activity = activity;
        this.listener = listener;
        this.item = item;
        // prizeId comes from the prize code, while the logs and analytics below use prize.id.
        prizeId = item.prize.code;
        prizeName = item.prize.getName(activity);
        prizeDate = item.prize.getDateText(this.activity);
        brandName = item.prize.getBrandName(this.activity);
        prizeUrl = item.prize.getSubtitle(this.activity);
        title.set(item.prize.getTitle(this.activity));
        // Exactly one of the primary and secondary parts is visible, and the icon matches the part
        // shown.
        if(item.prize.usesSecondaryLayout()) {
            icon = AppUtils.getDrawableRes(activity, R.drawable.ic_prize_secondary);
            primaryVisibility = View.GONE;
            secondaryVisibility = View.VISIBLE;
        } else {
            icon = AppUtils.getDrawableRes(activity, R.drawable.ic_prize_primary);
            primaryVisibility = View.VISIBLE;
            secondaryVisibility = View.GONE;
        }
        badgeVisibility  = (item.prize.showsBadge()) ? View.VISIBLE : View.GONE;
        buttonVisibility = (item.prize.showsButton()) ? View.VISIBLE : View.GONE;
        isYet = item.prize.getState() == PrizeItem.State.Yet;
    }

    public void onApplyTapped() {
        Timber.d("puzzleId:%s", item.prize.id);
        activity.playTapSound();
        // Posted before the listener check, so the tutorial sees the tap even when no listener is
        // set.
        TutorialEventBus.postEvent(new TutorialNotificationEvent("OnTapPrizeApply"));
        if (listener!=null) {
            listener.onPrizeApply(item.prize);
        }
    }

    /**
     * Returns the image link, not the detail page in prize.url.
     */
    public String getPrizeUrl() {
        return item.prize.imageUrl;
    }

    /**
     * 賞品の詳細ページをブラウザで開く
     */
    public void openPrizeUrl() {
        Timber.d("PrizeID:%s url:%s", item.prize.id, item.prize.url);
        activity.playTapSound();

        Intent i = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(item.prize.url)
        );
        startActivitySafely(activity, i);
        HashMap<String, Object> params = new HashMap<>();
        // Logs prize.id under PrizeID, where the campaign row logs campaignPrizeId.
        params.put("PrizeID", item.prize.id);
        params.put("URL", item.prize.url);
        AnalyticsEvents.logEventWithParams(activity, "Prize_Detail", params);
        // Set after the intent is started, whether or not an app handled it.
        AppOpenManager.Companion.setWillComeBackSoon(true);
    }

    /** タイトルを再取得して表示を更新する */
    void refreshTitle() {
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
