/*
 * Row model for a campaign entry in the main list. The constructor fixes every displayed value
 * from the PuzzleSummary, and the "sumisumi" campaign gets its own title, subtitle and store link.
 * A play tap shows the ad container, raises loading, and 250 ms later puts the campaign picture at
 * the front of ImageDownloadQueue. When the picture is ready, the listener gets the campaign
 * puzzle id and loading drops back to false.
 */
package com.fenrevik.jigsaw.main.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableBoolean;

import app.imaging.AnalyticsEvents;
import app.progress.FractionResolver;

import com.safedk.android.utils.Logger;
import com.fenrevik.jigsaw.R;
import com.fenrevik.main.MainTabActivity;

import promotion.ActivityHolder;

import timber.log.Timber;

import puzzles.PuzzleSummary;

public class CampaignListItem extends ActivityHolder {

    interface CampaignListener {
        void onPuzzleSelected(final int campaignPuzzleId);
    }

    public final PuzzleSummary campaign;

    /**
     * Bound to the row's progress state; true from a play tap until the picture download callback
     * fires.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public final Drawable statusDrawable;

    public final Drawable badgeDrawable;

    public final String title;

    public final String subtitle;

    public final String buttonText;

    public final Bitmap image;

    private CampaignListener listener;

    CampaignListItem(final MainTabActivity activity, final CampaignListener listener, final PuzzleSummary campaign) {
        this.activity = activity;
        this.listener = listener;
        this.campaign = campaign;

        // The badge comes from the play state's own icon, while the status image only separates
        // COMPLETED from every other state.
        this.badgeDrawable = campaign.playState.getIcon(activity);

        if (campaign.playState == FractionResolver.PlayState.COMPLETED) {
            this.statusDrawable = ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.campaignchecked, null);
        }
        else {
            this.statusDrawable = ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.campaignunchecked, null);
        }

        // Any other campaign shows its own title with an empty subtitle; both branches use the
        // same button text and decode the same image resource.
        if (campaign.campaignName.equals("sumisumi")) {
            this.title = this.activity.getString(R.string.campaign_sumisumi_main);
            this.subtitle = this.activity.getString(R.string.campaign_sumisumi_sub);
            this.buttonText = this.activity.getString(R.string.action_play);
            this.image = BitmapFactory.decodeResource(this.activity.getResources(), 2131689472);
        }
        else {
            this.title = campaign.title;
            this.subtitle = "";
            this.buttonText = this.activity.getString(R.string.action_play);
            this.image = BitmapFactory.decodeResource(this.activity.getResources(), 2131689472);
        }
    }

    public  Drawable getIconDrawable(final int dimenInPixel) {
        return campaign.iconSet.getIcon(activity, dimenInPixel);
    }

    /**
     * pushDownload puts this campaign ahead of queued list downloads. A cached picture calls back
     * synchronously, before pushDownload returns.
     */
    private void openPuzzle() {
        // The picture comes from the cache, or is fetched first.
        ImageDownloadQueue.getInstance().pushDownload(campaign, id -> {
            listener.onPuzzleSelected(campaign.campaignPuzzleId);
            loading.set(false);
        });
    }

    /**
     * Every tap is logged under the campaign name; only "sumisumi" also opens its store page.
     */
    public void onLinkClick() {
        activity.playTapSound();

        if (campaign.campaignName.equals("sumisumi")) {
            final String uri = activity.getString(R.string.store_uri_sumisumi);
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivitySafely(activity, intent);
        }

        AnalyticsEvents.logEventWithParam(activity, "Campaign_Action_Main_List", "Campaign_Name", campaign.campaignName);
    }

    public void onPlayClick() {
        Timber.d("campaignPuzzleId:%d", campaign.campaignPuzzleId);
        activity.playTapSound();
        // A tap while the ad container is visible, or with no listener, only plays the sound, so
        // repeated taps do not start a second open.
        if (activity.isAdContainerVisible() || listener == null) {
            return;
        }

        activity.fadeInAdAsync();
        loading.set(true);

        // Open the puzzle after a short delay.
        final Handler h = new Handler();
        h.postDelayed(this::openPuzzle, 250);
    }

    /**
     * Does nothing for a null intent; otherwise startActivity runs as usual and throws
     * ActivityNotFoundException when nothing handles the intent.
     */
    public static void startActivitySafely(Activity context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (null == intent) {
            return;
        }
        context.startActivity(intent);
    }
}
