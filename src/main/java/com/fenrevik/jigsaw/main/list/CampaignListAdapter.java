/*
 * Feeds the main puzzle list, where each row's viewType picks its holder and binding. Type 1 is a
 * puzzle row bound to a ListContentItemViewModel plus any promotion from the repository, and type
 * 2 is a campaign row bound to a CampaignListItem. Type 3 is an ad row that asks its NativeAdItem
 * for an ad and falls back to a random in-house ad when loading fails. Ad rows sit under a mask
 * that fades out once either fill is done. Detaching releases the ad items, nulls both listeners
 * and destroys the promotion repository, so row models bound afterwards receive null listeners.
 */
package com.fenrevik.jigsaw.main.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ListItemBinding;
import app.databinding2.PuzzleItemBinding;
import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fenrevik.ad.NativeAdAllocator;
import com.fenrevik.data.promotion.PromotionPuzzleRepository;
import com.fenrevik.jigsaw.R;
import com.fenrevik.main.MainTabActivity;

import java.util.HashMap;
import java.util.Random;

import promotion.PromotionAdapter;

import org.jetbrains.annotations.NotNull;

import app.adapter.ListItem;
import listitem.NativeAdItem;

import timber.log.Timber;

import app.promotion.PromotionPuzzle;
import puzzles.PuzzleData;
import puzzles.PuzzleSummary;

/**
 * Adapter to show List of puzzles.
 */
class CampaignListAdapter extends PromotionAdapter {
    /**
     * Set in the constructor and cleared on detach; each row model built in onBindViewHolder is
     * handed whatever value it holds at that moment.
     */
    private ListContentItemViewModel.PuzzleActionListener puzzleListener;
    private CampaignListItem.CampaignListener campaignListener;
    /**
     * Created with the activity, queried once per puzzle row bind by puzzle id, and destroyed in
     * onDetachedFromRecyclerView.
     */
    private final PromotionPuzzleRepository promotionRepository;

    /**
     * Holds a survey_listitem layout and registers each sub-view with its NativeAdView slot once,
     * so fillNativeAd can reach them through the NativeAdView getters and skip any that come back
     * null.
     */
    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        NativeAdViewHolder(@NonNull final View itemView) {
            super(itemView);
            final NativeAdView nativeAdView = itemView.findViewById(R.id.nad_card);
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_cta));
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.nad_media));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_rating_bar));
        }
    }

    /**
     * Keeps the generated binding so each bind can swap in a new view model without looking views
     * up again.
     */
    private static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        final ListItemBinding binding;

        PuzzleViewHolder(@NonNull final ListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class CampaignViewHolder extends RecyclerView.ViewHolder {
        final PuzzleItemBinding binding;

        CampaignViewHolder(@NonNull final PuzzleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * activity and items belong to the PromotionAdapter base; items starts as an empty observable
     * list that the owner fills later.
     */
    CampaignListAdapter(
            final MainTabActivity activity,
            final ListContentItemViewModel.PuzzleActionListener puzzleActionListeners,
            final CampaignListItem.CampaignListener campaignListeners
    ) {
        super();
        this.activity = activity;
        puzzleListener = puzzleActionListeners;
        campaignListener = campaignListeners;
        items = new ObservableArrayList<>();
        promotionRepository = new PromotionPuzzleRepository(activity);
    }

    /**
     * Only plays the tap sound when the native ad's call-to-action button is pressed.
     */
    private void onCtaClick(final View view) {
        activity.playTapSound();
    }

    /**
     * position indexes the packages array picked in fillInHouseAd. The string behind that resource
     * id goes to AppUtils.openMarket, and the resource id itself is logged as package_id. Nothing
     * happens when the activity is null.
     */
    private void onInHouseAdClick(final int[] packages, final int position, final View view) {
        if (null == activity) {
            return;
        }
        AppUtils.openMarket(activity, activity.getString(packages[position]));

        final HashMap<String, Object> params = new HashMap<>();
        params.put("package_id", packages[position]);
        AnalyticsEvents.logEventWithParams(activity, "tap_list_in_house_ad", params);
    }

    /**
     * Copies each ad asset into its registered view, or clears it when missing: empty headline and
     * button text, icon GONE, rating INVISIBLE. This keeps a recycled row from showing the
     * previous ad's headline, icon, button or rating. setNativeAd runs last, after every asset is
     * in place.
     */
    private void fillNativeAd(final NativeAd ad, final NativeAdView nativeAdView) {
        if (null != nativeAdView.getHeadlineView()) {
            if (null != ad.getHeadline()) {
                ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());
            }
            else {
                ((TextView) nativeAdView.getHeadlineView()).setText("");
            }
        }
        if (null != nativeAdView.getBodyView()) {
            if (null != ad.getBody()) {
                ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
            }
            else {
                ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
            }
        }
        if (null != nativeAdView.getIconView()) {
            if (null != ad.getIcon()) {
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            }
            else {
                nativeAdView.getIconView().setVisibility(View.GONE);
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(null);
            }
        }

        if (null != nativeAdView.getCallToActionView()) {
            if (null != ad.getCallToAction()) {
                ((Button) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
                // The button keeps the ad's label and also plays the tap sound; when the ad has no
                // label, the listener is removed along with the text.
                nativeAdView.getCallToActionView().setOnClickListener(this::onCtaClick);
            }
            else {
                ((Button) nativeAdView.getCallToActionView()).setText("");
                nativeAdView.getCallToActionView().setOnClickListener(null);
            }
        }

        if (null != nativeAdView.getStarRatingView()) {
            if (null == ad.getStarRating()) {
                // INVISIBLE keeps the rating's space in the layout, whereas a missing icon
                // collapses with GONE.
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            }
            else {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }
        nativeAdView.setNativeAd(ad);
    }

    private void fillInHouseAd(final View view) {
        // The three arrays are parallel: index i gives a package string, its icon drawable and its
        // description, so they must keep the same length and order.
        final int[] packages = new int[]
                {
                        R.string.in_house_ad_env_calc,
                        R.string.in_house_ad_pixel_art,
                        R.string.in_house_ad_tech_calc,
                        R.string.in_house_ad_speed_calc,
                        R.string.in_house_ad_slot,
                };
        final int[] icons = new int[]
                {
                        2131230870,
                        2131230868,
                        2131230865,
                        2131230867,
                        2131230864,
                };
        final int[] desc = new int[]
                {
                        R.string.in_house_ad_env_desc,
                        R.string.in_house_ad_pixel_desc,
                        R.string.in_house_ad_tech_desc,
                        R.string.in_house_ad_speed_desc,
                        R.string.in_house_ad_slot_desc,
                };

        final Random rd = new Random();
        // For example, nextInt(5) returning 2 shows the third icon and description, and a tap
        // opens the third package.
        final int position = rd.nextInt(packages.length);

        // Shows the sponsored label that onAdLoaded hides for a real native ad.
        view.findViewById(R.id.ad_sponsored).setVisibility(View.VISIBLE);
        final ImageView iconImageView = view.findViewById(2131361919);
        iconImageView.setImageDrawable(ResourcesCompat.getDrawable(
                view.getContext().getResources(),
                icons[position],
                null
        ));
        // The lambda captures the chosen position, so a tap opens the package whose icon is shown.
        iconImageView.setOnClickListener((v) -> onInHouseAdClick(packages, position, v));
        final TextView desc_view = view.findViewById(2131361920);
        desc_view.setText(view.getContext().getString(desc[position]));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The item's viewType decides which casts follow, so an item whose class does not match
        // its type throws ClassCastException; any type other than 1, 2 or 3 binds nothing.
        final ListItem listItem = (ListItem) items.get(position);
        switch (listItem.viewType) {
            // puzzle
            case 1:
                PuzzleViewHolder puzzleHolder = (PuzzleViewHolder) holder;
                PuzzleData puzzleData = (PuzzleData) listItem;

                // Get the promotion for this puzzle.
                PromotionPuzzle promotionPuzzle = promotionRepository.getPromotionPuzzle(puzzleData.puzzleId);
                // A fresh view model is built on every bind, carrying the promotion found for this
                // puzzle id.
                ListContentItemViewModel item = new ListContentItemViewModel(activity, puzzleListener, puzzleData, promotionPuzzle);

                puzzleHolder.binding.setItem(item);
                // executePendingBindings applies the new item at once instead of on the next
                // frame, so a recycled row does not briefly show its previous puzzle.
                puzzleHolder.binding.executePendingBindings();
                break;

            // campaign
            case 2:
                CampaignViewHolder campaignHolder = (CampaignViewHolder) holder;
                // Like puzzle rows, campaign rows get a new CampaignListItem per bind, wired to
                // the current campaign listener.
                CampaignListItem campaignItem = new CampaignListItem(
                        activity,
                        campaignListener, (PuzzleSummary) listItem
                );
                campaignHolder.binding.setItem(campaignItem);
                campaignHolder.binding.executePendingBindings();
                break;
            // native ad, with the in-house ad as fallback
            case 3: {
                final NativeAdItem item1 = (NativeAdItem) items.get(position);
                // Both callbacks end by fading listItemAdMask to transparent over 200 ms. The
                // success path fills the native views and hides the sponsored label, while the
                // failure path shows a random in-house ad.
                item1.loadNativeAd(new NativeAdAllocator.NativeAdListener() {
                            @Override
                            public void onAdLoaded(@NotNull NativeAd ad) {
                                fillNativeAd(ad, holder.itemView.findViewById(R.id.nad_card));
                                holder.itemView.findViewById(R.id.ad_sponsored).setVisibility(View.GONE);
                                holder.itemView
                                        .findViewById(R.id.listItemAdMask)
                                        .animate()
                                        .setDuration(200)
                                        .alpha(0.0f)
                                        .start();
                            }

                            @Override
                            public void onFailure() {
                                // The in-house fallback fills the same row and makes its sponsored
                                // label visible.
                                fillInHouseAd(holder.itemView);
                                holder.itemView
                                        .findViewById(R.id.listItemAdMask)
                                        .animate()
                                        .setDuration(200)
                                        .alpha(0.0f)
                                        .start();
                            }
                        });
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 3 inflates the plain survey_listitem layout and type 2 the campaign binding. Every
        // other type, 1 included, gets the puzzle binding, so an unknown type still receives a
        // PuzzleViewHolder.
        switch (viewType) {
            case 3:
                final View adView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.survey_listitem, parent, false);
                holder = new NativeAdViewHolder(adView);
                break;
            case 2:
                PuzzleItemBinding campaignItemBinding = PuzzleItemBinding.inflate(LayoutInflater.from(activity), parent, false);
                holder = new CampaignViewHolder(campaignItemBinding);
                break;
            default:
                final ListItemBinding listItemBinging = ListItemBinding.inflate(LayoutInflater.from(activity), parent, false);
                holder = new PuzzleViewHolder(listItemBinging);
        }
        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull final RecyclerView recyclerView) {
        Timber.d("onDetachedFromRecyclerView");
        // Each NativeAdItem is released here, since the list no longer shows it.
        for (ListItem item : items) {
            if (item instanceof NativeAdItem) {
                ((NativeAdItem)item).release();
            }
        }

        // Dropping the listeners removes the adapter's references to the fragment that supplied
        // them.
        puzzleListener = null;
        campaignListener = null;
        promotionRepository.destroy();
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
