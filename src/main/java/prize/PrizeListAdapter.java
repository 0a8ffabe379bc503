/*
 * Feeds a RecyclerView with rows whose kind comes from each TypedListItem's viewType: 1 small
 * prize, 2 web banner, 3 native ad, 5 large campaign prize. onCreateViewHolder builds the holder
 * for the type, and onBindViewHolder builds a fresh view model or loads an ad into it. Each bound
 * prize holder is kept in boundHolders, and a timer started in the constructor calls bind on all
 * of them every second, which makes each view model re-read its title. Ad rows show the loaded
 * native ad or, on failure, a random in-house ad. Detaching destroys the ad items, clears the
 * holders, cancels the timer and drops both listeners.
 */
package prize;

import android.os.CountDownTimer;
import android.util.SparseArray;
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

import app.adapter.ItemListAdapter;
import app.adapter.ListItem;
import app.databinding.ItemDetailBaseBinding;
import app.databinding.ResultDetailBinding;
import app.databinding.WebItemBinding;
import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fenrevik.R;
import com.fenrevik.ad.NativeAdAllocator;
import com.fenrevik.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import listitems.AdItem;
import listitems.CampaignItem;
import listitems.PrizeListItem;
import listitems.PuzzleItem;
import listitems.TypedListItem;

public class PrizeListAdapter extends ItemListAdapter {
    /**
     * Must match the viewType that large campaign items carry; it selects LargePrizeHolder in both
     * create and bind.
     */
    private static final int TYPE_LARGE = 5;
    protected BaseActivity activity;
    private PrizeViewModel.PrizeListener listener;
    private CampaignPrizeViewModel.CampaignPrizeListener campaignPrizeListener;
    /**
     * Holders are added once on first bind and never removed on recycle, only cleared on detach,
     * so a reused holder keeps refreshing whatever view model its binding holds now.
     */
    private final List<PrizeHolder> boundHolders;
    private CountDownTimer timer;

    public PrizeListAdapter(BaseActivity activity, PrizeViewModel.PrizeListener listener, CampaignPrizeViewModel.CampaignPrizeListener campaignListener) {
        this.activity = activity;
        this.listener = listener;
        this.campaignPrizeListener = campaignListener;
        items = new ObservableArrayList<>();
        boundHolders = new ArrayList<>();
        // 表示中のアイテムのタイトルを1秒ごとに更新する
        timer = new CountDownTimer(3600000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (PrizeHolder holder : boundHolders) {
                    holder.bind();
                }
            }

            @Override
            public void onFinish() {}
        }.start();
    }

    private void onCtaClicked(View view) {
        activity.playTapSound();
    }
    /**
     * apps holds string resource ids and idx picks one; the market is opened with the resolved
     * string, while the analytics parameter records the raw resource id.
     */
    private void onPackageClicked(int[] apps, int idx, View v) {
        AppUtils.openMarket(activity, activity.getString(apps[idx]));
        HashMap<String, Object> params = new HashMap<>();
        params.put("package_id", apps[idx]);
        AnalyticsEvents.logEventWithParams(activity, "tap_prize_in_house_ad", params);
    }

    /**
     * ネイティブ広告の内容をビューに表示する
     */
    private void bindNativeAd(NativeAd nativeAd, NativeAdView adView) {
        // Each asset view is checked first because it comes from findViewById in AdViewHolder and
        // may be absent from the layout. An asset the ad lacks is blanked rather than skipped, so
        // a reused view shows nothing from the ad bound before.
        if (adView.getIconView() != null) {
            if (nativeAd.getIcon() != null) {
                ((ImageView)adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                ((ImageView)adView.getIconView()).setImageDrawable(null);
            }
        }

        if (adView.getHeadlineView() != null) {
            if (nativeAd.getHeadline() != null) {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            } else {
                ((TextView) adView.getHeadlineView()).setText("");
            }
        }

        if (adView.getBodyView() != null) {
            if (nativeAd.getBody() != null) {
                ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
            } else {
                ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() != null) {
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                // The click listener only plays the tap sound, and it is removed again when the ad
                // has no call to action.
                adView.getCallToActionView().setOnClickListener(this::onCtaClicked);
            } else {
                ((Button) adView.getCallToActionView()).setText("");
                adView.getCallToActionView().setOnClickListener(null);
            }
        }
        if (adView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                // INVISIBLE keeps the space the advertiser line takes, so the layout does not
                // shift between ads with and without one.
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            }
        }
        if (adView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }
        // Called after every asset view is filled, tying this ad to the view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * 賞品・キャンペーン以外のアイテムを削除する
     */
    private void removeAdItems() {
        // Walks backward so removing an item does not shift the items still to be checked. Only
        // PrizeListItem and CampaignItem entries survive.
        for (int i=items.size()-1; i>=0; i--) {
            ListItem item  = items.get(i);
            if (!(item instanceof PrizeListItem) && !(item instanceof CampaignItem)) {
                super.removeAt(items.indexOf(item));
            }
        }
    }

    /** AdMobの広告の読み込みに失敗した場合、アプリ内広告を表示する */
    private void showInHouseAd(View adView) {
        // アプリ内広告
        int drawables[] = {R.drawable.in_house_ad_1, R.drawable.in_house_ad_2, R.drawable.in_house_ad_3, R.drawable.in_house_ad_4, R.drawable.in_house_ad_5, R.drawable.in_house_ad_6};
        int titles[] = {
                R.string.in_house_ad_title_1, R.string.in_house_ad_title_2, R.string.in_house_ad_title_3, R.string.in_house_ad_title_4, R.string.in_house_ad_title_5, R.string.in_house_ad_title_6
        };
        int packges[] = {
                R.string.in_house_ad_package_1, R.string.in_house_ad_package_2, R.string.in_house_ad_package_3, R.string.in_house_ad_package_4, R.string.in_house_ad_package_5, R.string.in_house_ad_package_6
        };
        // One random index serves all three arrays, so image, title and package stay paired; for n
        // = 2 the row shows in_house_ad_3 with title_3 and opens package_3. The three arrays must
        // keep the same length.
        int n = new Random().nextInt(drawables.length);
        int res = drawables[n];
        int windowId = R.id.in_house_ad_container;
        // The container is made visible here and hidden again in onAdLoaded, so a holder that once
        // fell back shows the native ad after a later success.
        adView.findViewById(windowId).setVisibility(View.VISIBLE);
        ((ImageView)adView.findViewById(R.id.in_house_ad_image)).setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), res, null));
        ((ImageView)adView.findViewById(R.id.in_house_ad_image)).setOnClickListener(v -> onPackageClicked(packges, n, v));
        ((TextView)adView.findViewById(R.id.in_house_ad_title)).setText(activity.getString(titles[n]));
    }

    @Override
    public void insertItems(SparseArray<ListItem> data) {
        // A batch that starts with something other than a prize or campaign item, such as an ad or
        // banner, first clears the old ad and banner items so they are replaced rather than
        // duplicated. An empty batch removes nothing.
        if (data.size() > 0) {
            if (!(data.get(0) instanceof PrizeListItem) && !(data.get(0) instanceof CampaignItem)) {
                removeAdItems();
            }
        }
        super.insertItems(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end or holding null report type 0, which onCreateViewHolder maps to
        // the small prize holder. Every non-null item must be a TypedListItem or the cast throws.
        if (items != null && position < items.size() && items.get(position) != null) {
            TypedListItem index = (TypedListItem) items.get(position);
            return index.viewType;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypedListItem listItem = (TypedListItem) items.get(position);
        // A viewType outside 1, 2, 3 and 5 binds nothing, leaving the holder as it was.
        switch (listItem.viewType) {
            case 2:
                BannerHolder bannerHolder = (BannerHolder) holder;
                PuzzleItem puzzleItem = (PuzzleItem) listItem;
                WebItemContent webItemContent = new WebItemContent(activity, puzzleItem);
                bannerHolder.binding.setItem(webItemContent);
                bannerHolder.binding.executePendingBindings();
                break;
            case 3:
                AdViewHolder adHolder = (AdViewHolder)holder;
                AdItem adItem = (AdItem) items.get(position);
                // The callbacks capture this holder, and whichever one fires fades the loading
                // overlay to transparent over 200 ms.
                adItem.load(new NativeAdAllocator.NativeAdListener() {
                    @Override
                    public void onAdLoaded(@NonNull @NotNull NativeAd nativeAd) {
                        bindNativeAd(nativeAd, adHolder.nativeAdView);
                        View adView = holder.itemView;
                        // Hidden on success in case this holder showed the in-house fallback after
                        // an earlier failure.
                        adView.findViewById(R.id.in_house_ad_container).setVisibility(View.GONE);
                        // 広告読み込み完了後に広告読み込み中エフェクトを徐々に消す
                        adView.findViewById(R.id.ad_loading_overlay).animate().setDuration(200).alpha(0).start();
                    }

                    @Override
                    public void onFailure() {
                        View adView = holder.itemView;
                        showInHouseAd(adView);
                        adView.findViewById(R.id.ad_loading_overlay).animate().setDuration(200).alpha(0).start();
                    }
                });
                break;
            case 1: // Small Item
                SmallPrizeHolder prizeHolder = (SmallPrizeHolder) holder;
                PrizeListItem prizeItem = (PrizeListItem) listItem;
                // A new view model is built on every bind, so its fields reflect the item at that
                // moment.
                PrizeViewModel prizeViewModel = new PrizeViewModel(activity, listener, prizeItem);
                prizeHolder.binding.setItem(prizeViewModel);
                prizeHolder.binding.executePendingBindings();
                // The contains check stops one holder being listed twice when it is bound again
                // for another position.
                synchronized (boundHolders) {
                    if (!boundHolders.contains(prizeHolder)) {
                        boundHolders.add(prizeHolder);
                    }
                }
                break;
            case TYPE_LARGE: // Big Item
                LargePrizeHolder largeHolder = (LargePrizeHolder) holder;
                CampaignItem campaignItem = (CampaignItem) listItem;
                CampaignPrizeViewModel viewModel = new CampaignPrizeViewModel(activity, campaignPrizeListener, campaignItem);
                largeHolder.binding.setViewModel(viewModel);
                largeHolder.binding.executePendingBindings();
                synchronized (boundHolders) {
                    if (!boundHolders.contains(largeHolder)) {
                        boundHolders.add(largeHolder);
                    }
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                WebItemBinding binding = WebItemBinding.inflate(LayoutInflater.from(activity), parent, false);
                return new BannerHolder(binding);
            case 3:
                // The ad layout is inflated with the parent's context, while the other layouts use
                // the activity.
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false);
                return new AdViewHolder(adView);
            case TYPE_LARGE:
                ResultDetailBinding largeBinding = ResultDetailBinding.inflate(LayoutInflater.from(activity), parent, false);
                return new LargePrizeHolder(largeBinding);
            default:
                ItemDetailBaseBinding itemDetailBaseBinding = ItemDetailBaseBinding.inflate(LayoutInflater.from(activity), parent, false);
                return new SmallPrizeHolder(itemDetailBaseBinding);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        Timber.d("onDetachedFromRecyclerView");
        // Ads are destroyed here because their items stay in the list after the adapter leaves the
        // view.
        for (ListItem item : items) {
            if (item instanceof AdItem) {
                ((AdItem) item).destroy();
            }
        }
        if (boundHolders != null) {
            boundHolders.clear();
        }
        if (timer != null) {
            timer.cancel();
        }
        // With both listeners cleared, view models built after this point receive a null listener.
        listener = null;
        campaignPrizeListener = null;
        timer = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Can run after onDetachedFromRecyclerView has already cancelled the timer; a null timer is
     * skipped.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    private static class BannerHolder extends RecyclerView.ViewHolder {
        final WebItemBinding binding;

        BannerHolder(WebItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Color value 0 is fully transparent, letting the row behind show through the web
            // view.
            binding.webView.setBackgroundColor(0);
        }
    }

    private static class AdViewHolder extends RecyclerView.ViewHolder {
        NativeAdView nativeAdView;

        AdViewHolder(View view) {
            super(view);
            // The asset views are registered with NativeAdView once per holder, and bindNativeAd
            // reads them back through the matching getters.
            nativeAdView = view.findViewById(R.id.native_ad_view);
            MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
            nativeAdView.setMediaView(mediaView);
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        }
    }

    /**
     * Lets the timer refresh small and large rows alike without knowing which binding each holds.
     */
    private abstract static class PrizeHolder extends RecyclerView.ViewHolder {

        PrizeHolder(View view) {
            super(view);
        }

        abstract void bind();
    }

    private static class SmallPrizeHolder extends PrizeHolder {
        final ItemDetailBaseBinding binding;

        SmallPrizeHolder(ItemDetailBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        void bind() {
            // Skips a binding that has no view model set.
            if (binding.getItem() != null) {
                binding.getItem().refreshTitle();
            }
        }
    }

    private static class LargePrizeHolder extends PrizeHolder {
        final ResultDetailBinding binding;

        LargePrizeHolder(ResultDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        void bind() {
            if (binding.getViewModel() != null) {
                binding.getViewModel().refreshTitle();
            }
        }
    }

}
