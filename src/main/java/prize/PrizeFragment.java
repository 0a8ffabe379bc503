/*
 * Hosts the prize screen: a four-page pager of PrizeListFragment tabs (All, Featured, OneUnit,
 * Flash) over a PrizeDataLoader that fetches the data. Load results come back through Callback2,
 * and resetItems pushes the new PrizeData into every list page already created, while the pager
 * adapter creates the remaining pages lazily from the latest copy. A pending router action and a
 * pending scroll target wait until data arrives and are dropped on failure. onCreateView inflates
 * the binding, onActivityCreated wires the loader, adapter, timer and status listener, and
 * onDestroyView tears them down; isViewGone guards the public entry points in between.
 */
package prize;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapter.TabPagerAdapter;
import app.config.ContextListProvider;
import app.config.SelectionListener;
import app.config.ValueConsumer;
import app.databinding.PagerLoadingBinding;
import app.imaging.AnalyticsEvents;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.fenrevik.R;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.IntentRouter;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

import java.util.Arrays;
import java.util.List;

import model.ApplyResponse;
import model.PrizeData;
import model.PrizeItem;

import promotion.PointsUpdatable;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class PrizeFragment extends Fragment
    implements PrizeDataLoader.Callback2,
        PointsUpdatable,
        ContextListProvider,
        IntentRouter.ActionTarget,
        SelectionListener {

  /**
   * Cached list pages, filled lazily by the adapter's getItem or looked up after a restore, and
   * cleared in onDestroyView; any of them may be null.
   */
  private PrizeListFragment allFragment;
  private PrizeListFragment featuredFragment;
  private PrizeListFragment oneUnitFragment;
  private PrizeListFragment flashFragment;

  private PagerLoadingBinding binding;

  private MainTabActivity activity;
  /**
   * Prize to scroll to once a load finishes. It is set when changeTabAndScrollToItem cannot scroll
   * at once, and cleared after use or on a failed load.
   */
  private String pendingPrizeId = null;
  /**
   * Set by onPause so that the next onResume reloads the data.
   */
  private boolean paused;
  /**
   * Starts true so that guarded calls do nothing until onActivityCreated has built the loader and
   * adapter.
   */
  private boolean viewDestroyed = true;

  /**
   * Kept so that onDestroyView removes the same listener object that onActivityCreated registered.
   */
  private ValueConsumer<ApplyResponse> listener;
  private IntentRouter.PendingAction pendingAction;
  /**
   * Latest data, serialised on save and decremented by the timer. It starts as an empty PrizeData
   * so that pages created before the first load have something to show.
   */
  private PrizeData prizeData;

  private CountDownTimer timer;
  private PrizePagerAdapter pagerAdapter;
  private PrizeDataLoader loader;

  /**
   * True when a router action is waiting and reports itself complete; onResume then reloads.
   */
  private boolean isMainPending() {
    return pendingAction != null && pendingAction.isComplete();
  }

  private boolean isViewGone() {
    if (!isAdded() || viewDestroyed) {
      return true;
    }

    return false;
  }

  private void clearLoading() {
    loader.isLoading.set(false);
  }

  private void onTabClicked(final View view) {
    this.activity.playTapSound();
  }

  /**
   * Status listener registered with BaseApplication. It refreshes the point text and forwards the
   * apply response to each list page already created.
   */
  private void onPrizeUpdated(final ApplyResponse response) {
    loader.updatePointText();

    if (allFragment != null) {
      allFragment.showPrizeDetail(response);
    }

    if (featuredFragment != null) {
      featuredFragment.showPrizeDetail(response);
    }

    if (oneUnitFragment != null) {
      oneUnitFragment.showPrizeDetail(response);
    }

    if (flashFragment != null) {
      flashFragment.showPrizeDetail(response);
    }
  }

  public static PrizeFragment newInstance() {
    Timber.d("newInstance");
    PrizeFragment prizeFragment = new PrizeFragment();
    return prizeFragment;
  }

  private void scrollToPrize(int position, @NonNull String prizeId) {
    // getItem creates and caches the page if it does not exist yet, so this call can build a page.
    // Results that are not list pages are ignored.
    Fragment item = pagerAdapter.getItem(position);
    if (item instanceof PrizeListFragment) {
      ((PrizeListFragment) item).onScrollToTab(prizeId);
    }
  }

  @Override
  public void onSelected(int position) {
    binding.pager.setCurrentItem(position, false);
  }

  @Override
  public void onPendingAction(IntentRouter.PendingAction action) {
    this.pendingAction = action;
  }

  public void refreshPoints() {
    if (isViewGone()) {
      return;
    }

    loader.updatePointText();
  }

  @Override
  public void updatePoints() {
    // Jumps back to page 0, the All tab.
    binding.pager.setCurrentItem(0);
  }

  /** Shifts the prize content up by dy pixels, so that it ends above a panel laid over it (the tutorial's). */
  public void setPrizeBottomOffset(int dy) {
    binding.pager.setTranslationY(-dy);
  }

  @Override
  public void onPrizeDataLoaded(PrizeData prizeData) {
    // The order matters. The pages get the new data first. Then the pending action is applied
    // through the adapter, with this fragment serving as name provider, action target and tab
    // selector. Only after that does the deferred scroll run on the selected tab.
    resetItems(prizeData);
    IntentRouter.applyPendingAction(
        this.pendingAction, pagerAdapter, getContext(), this, this, this);
    Timber.d(
        "onSucceededToGetPrizeData -> mPrizeIdNeedToBeScroll:%s",
        pendingPrizeId != null ? pendingPrizeId : "null");
    if (pendingPrizeId != null) {
      scrollToPrize(binding.tabLayout.getSelectedTabPosition(), pendingPrizeId);
      pendingPrizeId = null;
    }
  }

  @Override
  public List<String> listNames(@NotNull Context context) {
    // The order must match the pager positions 0 to 3 that getPageTitle indexes.
    return Arrays.asList(
        context.getString(R.string.U2),
        context.getString(R.string.W2),
        context.getString(R.string.X2),
        context.getString(R.string.V2));
  }

  @Override
  public void onPrizeDataFailed() {
    Timber.d("onFailedToGetPrizeData");
    // Drops the pending action and scroll target so that a later successful load does not replay
    // them.
    onActionApplied();
    pendingPrizeId = null;
  }

  @Override
  public void onActionApplied() {
    pendingAction = null;
  }

  public void changeTabAndScrollToItem(int tabPosition, @NonNull String prizeId) {
    // Switches page without animation before deciding whether the scroll can run now.
    binding.pager.setCurrentItem(tabPosition, false);
    Timber.d(
        "changeTabAndScrollToItem -> tabPosition:%d prizeId:%s isVisible:%b",
        tabPosition, prizeId, isVisible());

    // to scroll the list after rendering
    if (isVisible() && !loader.isLoading.get()) {
      scrollToPrize(tabPosition, prizeId);
    } else {
      // Waits for onPrizeDataLoaded; if no load is running, it stays until one finishes.
      this.pendingPrizeId = prizeId;
    }
  }

  public void scheduleClear() {
    if (isViewGone()) {
      return;
    }
    // Hides the loading state after 500 ms, posted on the calling thread's Looper.
    new Handler().postDelayed(() -> clearLoading(), 500);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    activity = (MainTabActivity) requireActivity();

    // The loader needs the activity for resources and account data, and needs this fragment as its
    // listener before any load can report back.
    loader = new PrizeDataLoader(activity);
    loader.setListener(this);

    pagerAdapter = new PrizePagerAdapter(getChildFragmentManager());
    binding.pager.setAdapter(pagerAdapter);
    binding.pager.addOnPageChangeListener(pagerAdapter);
    // A limit of 3 keeps every one of the four pages alive on either side of the current one, so
    // no page is destroyed while swiping between tabs.
    binding.pager.setOffscreenPageLimit(3);

    binding.tabLayout.setupWithViewPager(binding.pager);
    binding.setModel(loader);

    // Silence the click sound of each tab and handle its clicks
    for (int i = 0; i < pagerAdapter.getCount(); i++) {
      // Reaches into the tab strip, the tab layout's first child, whose children are the tab views
      // in pager order.
      View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
      tab.setSoundEffectsEnabled(false);
      tab.setOnClickListener(view -> onTabClicked(view));
    }

    // Restores the tab stored in the activity, which onPageSelected keeps up to date.
    int prizePosition = activity.getPrizePosition();
    binding.pager.setCurrentItem(prizePosition);
    prizeData = new PrizeData();

    // Counts down for one hour (3,600,000 ms), ticking every 1000 ms. Each tick decrements
    // remainingSeconds of every prize under 3600, so 3599 becomes 3598 while 7200 stays put.
    // prizeData is read through the accessor on each tick, so the timer follows replacements made
    // by resetItems.
    timer =
        new CountDownTimer((60 * 1000 * 60), 1000) { // 60mintues, one hour
          @Override
          public void onTick(long l) {
            for (PrizeItem item : getPrizeDataOf(PrizeFragment.this).prizes) {
              if (item.remainingSeconds < 3600) {
                item.remainingSeconds--;
              }
            }
          }

          @Override
          public void onFinish() {}
        };
    timer.start();

    // After a restore, the saved data and error flag replace the defaults. The page fields are
    // looked up from the pager at positions 0 to 3 because the cached fields start out null.
    if (savedInstanceState != null) {
      PrizeData restoredData = (PrizeData) savedInstanceState.getSerializable("prize_data");
      if (restoredData != null) {
        prizeData = restoredData;
      }
      allFragment = (PrizeListFragment) pagerAdapter.getFragment(binding.pager, 0);
      featuredFragment = (PrizeListFragment) pagerAdapter.getFragment(binding.pager, 1);
      oneUnitFragment = (PrizeListFragment) pagerAdapter.getFragment(binding.pager, 2);
      flashFragment = (PrizeListFragment) pagerAdapter.getFragment(binding.pager, 3);
      loader.hasNetworkError.set(savedInstanceState.getBoolean("prize_network_error"));
    }

    // Registration and flags come last, once the loader and adapter that the guarded methods rely
    // on exist.
    BaseApplication.addStatusListener(listener = this::onPrizeUpdated);
    paused = false;
    viewDestroyed = false;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Timber.d("onCreateView bundle:%s", savedInstanceState);
    binding = PagerLoadingBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    Timber.d("onDestroyView:%d", getId());

    // Marked first so that guarded calls stop. The timer is cancelled before prizeData is nulled,
    // since onTick reads its prizes list. The loader is released so that late network callbacks
    // skip this fragment.
    viewDestroyed = true;
    BaseApplication.removeStatusListener(listener);
    binding.pager.setAdapter(null);
    binding.setModel(null);
    if (timer != null) {
      timer.cancel();
    }
    loader.release();
    activity = null;
    allFragment = null;
    featuredFragment = null;
    oneUnitFragment = null;
    flashFragment = null;
    prizeData = null;
    timer = null;
    pagerAdapter = null;

    // Drops any pending router action together with the view.
    onActionApplied();
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    super.onPause();
    Timber.d("onPause:%d", getId());
    paused = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    Timber.d("onResume:%d", getId());

    if (isViewGone()) {
      return;
    }

    loader.updatePointText();
    // Reloads only when returning from a pause or when a completed router action is waiting, and
    // not while activity.isApplyAdRewarded() is true.
    if (!activity.isApplyAdRewarded() && (paused || isMainPending())) {
      loader.load();
    }
    paused = false;
    activity.getAppInstance().setSoundEnabled(false);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // These keys must match the ones read back in onActivityCreated.
    outState.putSerializable("prize_data", prizeData);
    outState.putBoolean("prize_network_error", loader.hasNetworkError.get());
  }

  @Override
  public void setMenuVisibility(boolean visible) {
    super.setMenuVisibility(visible);
    // When visible, posts the hint event and, unless dialogs are pending or the playable tutorial
    // is running, triggers the in-app messaging event for the prize tab. When hidden, posts the
    // matching invisible event.
    if (visible) {
      TutorialEventBus.postEvent(new TutorialNotificationEvent("OnPrizeUserHintVisible"));
      if (activity != null) {
        if (!activity.hasPendingDialogs()
            && !PlayableTutorialHelper.isTutorialActive(activity.getApplication())) {
          final FirebaseInAppMessaging firebaseInAppMessaging =
              FirebaseInAppMessaging.getInstance();
          firebaseInAppMessaging.triggerEvent("iam_prize_tab_open");
        }
      }
    } else {
      TutorialEventBus.postEvent(new TutorialNotificationEvent("OnPrizeUserHintInvisible"));
    }
  }

  public void reloadPrize() {
    if (isViewGone()) {
      return;
    }

    // Points are refreshed first so that the text is current while the request is in flight.
    loader.updatePointText();
    loader.load();
  }

  public void resetItems(PrizeData prizeData) {
    if (isViewGone()) {
      return;
    }
    // Pages not created yet pick up this data later, since getItem seeds new pages from prizeData.
    this.prizeData = prizeData;
    Timber.d("resetItems mItems:%s", this.prizeData.prizes.size());
    if (allFragment != null) {
      allFragment.updatePrizeItem(this.prizeData);
    }

    if (featuredFragment != null) {
      featuredFragment.updatePrizeItem(this.prizeData);
    }

    if (oneUnitFragment != null) {
      oneUnitFragment.updatePrizeItem(this.prizeData);
    }

    if (flashFragment != null) {
      flashFragment.updatePrizeItem(this.prizeData);
    }
  }

  /**
   * Forwards the position to every page already created.
   */
  public void updateTabItems(int position) {
    if (allFragment != null) {
      allFragment.setAdapterPosition(position);
    }

    if (featuredFragment != null) {
      featuredFragment.setAdapterPosition(position);
    }

    if (oneUnitFragment != null) {
      oneUnitFragment.setAdapterPosition(position);
    }

    if (flashFragment != null) {
      flashFragment.setAdapterPosition(position);
    }
  }

  public void refreshCurrentTab() {
    // getItem returns the cached page, creating it if needed, so the cast holds for positions 0 to
    // 3.
    int currentIndex = binding.pager.getCurrentItem();
    ((PrizeListFragment) pagerAdapter.getItem(currentIndex)).showApplyDialog();
  }

  // accessors for inner classes
  static MainTabActivity getActivityOf(PrizeFragment owner) {
    return owner.activity;
  }

  static PrizeListFragment getAllFragmentOf(PrizeFragment owner) {
    return owner.allFragment;
  }

  static PrizeListFragment getFeaturedFragmentOf(PrizeFragment owner) {
    return owner.featuredFragment;
  }

  static PrizeListFragment getFlashFragmentOf(PrizeFragment owner) {
    return owner.flashFragment;
  }

  static PrizeListFragment getOneUnitFragmentOf(PrizeFragment owner) {
    return owner.oneUnitFragment;
  }

  static PrizeData getPrizeDataOf(PrizeFragment owner) {
    return owner.prizeData;
  }

  static void setAllFragmentOf(PrizeFragment owner, PrizeListFragment value) {
    owner.allFragment = value;
  }

  static void setFeaturedFragmentOf(PrizeFragment owner, PrizeListFragment value) {
    owner.featuredFragment = value;
  }

  static void setOneUnitFragmentOf(PrizeFragment owner, PrizeListFragment value) {
    owner.oneUnitFragment = value;
  }

  static void setFlashFragmentOf(PrizeFragment owner, PrizeListFragment value) {
    owner.flashFragment = value;
  }

  /**
   * Pager adapter whose pages are the four cached list fragments held by the enclosing fragment.
   */
  private class PrizePagerAdapter extends TabPagerAdapter {

    PrizePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Parcelable saveState() {
      // Returns no state, so the pager saves nothing for this adapter.
      return null;
    }

    @NotNull
    @Override
    public Fragment getItem(final int position) {
      Timber.d("getItem pos:%d", position);
      // Each case returns the cached page, or creates one typed for its tab and seeded with the
      // current prizeData. Positions past 3 yield null.
      switch (position) {
        case 0:
          if (getAllFragmentOf(PrizeFragment.this) == null) {
            setAllFragmentOf(
                PrizeFragment.this,
                PrizeListFragment.newInstance(
                    PrizeListFragment.TabType.All, getPrizeDataOf(PrizeFragment.this)));
          }
          return getAllFragmentOf(PrizeFragment.this);
        case 1:
          if (getFeaturedFragmentOf(PrizeFragment.this) == null) {
            setFeaturedFragmentOf(
                PrizeFragment.this,
                PrizeListFragment.newInstance(
                    PrizeListFragment.TabType.Featured, getPrizeDataOf(PrizeFragment.this)));
          }
          return getFeaturedFragmentOf(PrizeFragment.this);
        case 2:
          if (getOneUnitFragmentOf(PrizeFragment.this) == null) {
            setOneUnitFragmentOf(
                PrizeFragment.this,
                PrizeListFragment.newInstance(
                    PrizeListFragment.TabType.OneUnit, getPrizeDataOf(PrizeFragment.this)));
          }
          return getOneUnitFragmentOf(PrizeFragment.this);
        case 3:
          if (getFlashFragmentOf(PrizeFragment.this) == null) {
            setFlashFragmentOf(
                PrizeFragment.this,
                PrizeListFragment.newInstance(
                    PrizeListFragment.TabType.Flash, getPrizeDataOf(PrizeFragment.this)));
          }
          return getFlashFragmentOf(PrizeFragment.this);
        default:
          break;
      }

      return null;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
      Context context = PrizeFragment.this.getContext();
      // Returns an empty title while detached, since listNames needs a context.
      if (!isAdded() || context == null) {
        return "";
      }

      List<String> names = listNames(context);
      if (position < names.size()) {
        return names.get(position);
      }
      return "";
    }

    @Override
    public void onPageSelected(int position) {
      // Stores the position in the activity, which onActivityCreated reads back, and logs a view
      // event named PrizeTab- followed by the index, e.g. PrizeTab-2.
      if (getActivityOf(PrizeFragment.this) != null) {
        getActivityOf(PrizeFragment.this).setPrizePosition(position);
        AnalyticsEvents.logViewItemWithId(
            PrizeFragment.this.getContext(), "Prize", "PrizeTab-" + position);
      }
    }

    @Override
    public int getCount() {
      // Four pages, matching the switch in getItem and the names from listNames.
      return 4;
    }
  }
}
