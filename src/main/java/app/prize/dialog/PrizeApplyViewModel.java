/*
 * Turns one CampaignPrize into bindable display values for the apply dialog and handles its three
 * buttons. Every display value is computed in the constructor from the prize and the activity's
 * resources; only icon and note are not final. Each button action first plays a tap sound. It then
 * opens a campaign page, asks the callback to confirm or close, or shows an error. detach drops
 * the callback but keeps the activity reference.
 */
package app.prize.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.safedk.android.utils.Logger;
import com.fenrevik.R;
import com.fenrevik.main.MainTabActivity;

import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;

import model.CampaignPrize;

public class PrizeApplyViewModel extends BaseObservable {
    interface PrizeApplyCallback {
        void close();

        void confirm(CampaignPrize prize);
    }

    @Bindable
    public final String title;
    @Bindable
    public final String subtitle;

    @Bindable
    public final boolean hasRemaining;
    /**
     * Not bound directly; it picks the button's look and decides whether apply goes through.
     */
    private final boolean canApply;
    @Bindable
    public final String statusText;
    @Bindable
    public final String buttonText;
    @Bindable
    public final int buttonColor;
    @Bindable
    public final Drawable buttonIcon;
    @Bindable
    public Drawable icon;
    @Bindable
    public String note;
    @Bindable
    public final String thumbnailUrl;

    private CampaignPrize prize;
    private MainTabActivity activity;
    private PrizeApplyCallback callback;

    PrizeApplyViewModel(MainTabActivity activity, PrizeApplyCallback callback, @NonNull CampaignPrize prize) {
        new ObservableBoolean(false);
        this.activity = activity;
        this.callback = callback;
        this.prize = prize;
        title = prize.title;
        subtitle = prize.subtitle;
        thumbnailUrl = prize.imageUrl;
        canApply = activity.isTabSwitchable(prize.prizeId);
        // Any count above zero counts as open. A remainingCount of 3 gives hasRemaining true and
        // prize_status_open, while 0 or a negative count gives false and prize_status_closed.
        if (this.prize.remainingCount > 0) {
            hasRemaining = true;
            statusText = activity.getString(R.string.prize_status_open);
        } else {
            hasRemaining = false;
            statusText = activity.getString(R.string.prize_status_closed);
        }
        // Text, color and background drawable all follow the same canApply choice, so the button
        // never mixes enabled and disabled resources.
        if (canApply) {
            buttonText = activity.getString(R.string.apply_button_enabled);
            buttonColor = ContextCompat.getColor(activity, R.color.apply_button_enabled);
            buttonIcon = AppCompatResources.getDrawable(activity, R.drawable.bg_apply_button_enabled);
        } else {
            buttonText = activity.getString(R.string.apply_button_disabled);
            buttonColor = ContextCompat.getColor(activity, R.color.apply_button_disabled);
            buttonIcon = AppCompatResources.getDrawable(activity, R.drawable.bg_apply_button_disabled);
        }
        icon = AppCompatResources.getDrawable(activity, R.drawable.ic_prize);
        note = "";
    }

    public void openCampaignLink() {
        activity.playTapSound();
        // Only the campaign named "sumisumi" opens a browser page; the analytics event below is
        // logged for every campaign.
        if (prize.campaignName.equals("sumisumi")) {
            String url = activity.getString(R.string.campaign_site_url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivitySafely(activity, browserIntent);
        }
        AnalyticsEvents.logEventWithParam(activity, "Campaign_Action_Apply_Dialog", "Campaign_Name", prize.campaignName);
    }

    public void apply() {
        activity.playTapSound();
        // When canApply is false, only an error message appears and the dialog stays open.
        if (canApply) {
            callback.confirm(prize);
        } else {
            AppUtils.showMessageRes(activity, R.string.error_cannot_apply);
        }
    }

    public void dismiss() {
        activity.playTapSound();
        callback.close();
    }

    public void detach() {
        callback = null;
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        // Logs the call, returns early on a null intent, and otherwise starts the activity.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
