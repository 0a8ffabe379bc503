/*
 * Hosts a three-page lottery pager (remaining, already read, winners) and connects it to a
 * LotteryViewModel that fetches lottery data and reports back through onLotteryLoaded. Loaded data
 * is kept in lotteryData and passed to the first two child pages. The pager adapter creates the
 * child fragments lazily and caches them in this fragment's fields. Page selection is recorded on
 * the host activity and read back in onActivityCreated. A one-hour timer ticks every second and
 * lowers prize countdowns. A status listener triggers reloads. The destroyed flag makes public
 * entry points return early outside the window between onActivityCreated and onDestroyView.
 */
package app.lottery;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapter.TabPagerAdapter;
import app.config.ContextListProvider;
import app.config.ValueConsumer;
import app.databinding.TabbedPagerBinding;
import app.imaging.AnalyticsEvents;
import model.ApplyResponse;
import app.lottery.model.LotteryData;
import model.PrizeItem;
import app.ui.GiftListFragment;

import com.fenrevik.R;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

import promotion.PointsUpdatable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class LotteryFragment2 extends Fragment implements LotteryViewModel.LotteryListener,
        PointsUpdatable, ContextListProvider {

    private MainTabActivity activity;

    private TabbedPagerBinding binding;

    private SectionsPagerAdapter pagerAdapter;

    private LotteryViewModel viewModel;

    private LotteryData lotteryData;

    private ValueConsumer<ApplyResponse> dataObserver;

    private LotteryFragment remainingFragment;

    private LotteryFragment alreadyReadFragment;

    private GiftListFragment winnerFragment;

    private boolean paused;

    /**
     * Starts true, so isUnavailable reports true until onActivityCreated has wired the view model
     * and listener; onDestroyView sets it true again before tearing those down.
     */
    private boolean destroyed = true;

    /**
     * Set only by showWinnerPageFromApply and cleared by onPageSelected, so one winner-page visit
     * is logged under exactly one of the two analytics events.
     */
    private boolean fromApplyList;

    private CountDownTimer countDownTimer;

    /**
     * Guards every public entry point, because viewModel, binding and activity are only wired
     * between onActivityCreated and onDestroyView.
     */
    private boolean isUnavailable() {
        return !isAdded() || destroyed;
    }

    private void onLotteryDataChanged(ApplyResponse data) {
        loadLotteryData();
    }

    private void onTabClicked(View v) {
        activity.playTapSound();
    }

    public static LotteryFragment2 newInstance() {
        return new LotteryFragment2();
    }

    /**
     * Refreshes the points text held by the view model, unlike updatePoints below, which only
     * moves the pager.
     */
    public void refreshPoints() {
        if (isUnavailable()) {
            return;
        }
        viewModel.updatePoints();
    }

    /**
     * The PointsUpdatable callback here only returns the pager to the first page (remaining); it
     * does not touch the points text.
     */
    @Override
    public void updatePoints() {
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * The order of the names must match the page positions used by getItem and getPageTitle: 0
     * remaining, 1 already read, 2 winner.
     */
    @Override
    public List<String> listNames(@NotNull Context context) {
        return Arrays.asList(
                context.getString(R.string.lottery_tab_remaining),
                context.getString(R.string.lottery_tab_already_read),
                context.getString(R.string.lottery_tab_winner));
    }

    public void showWinnerPageFromApply() {
        // True only when a page change to position 2 will follow; if the pager is already there
        // the flag stays false, so it is not left set for a later tab tap.
        fromApplyList = binding.viewPager.getCurrentItem() != 2;
        binding.viewPager.setCurrentItem(2);
        AnalyticsEvents.logEvent(getContext(), "winner_via_apply_list");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onCreateView has already run at this point, so binding and pagerAdapter exist.
        activity = (MainTabActivity) requireActivity();

        viewModel = new LotteryViewModel(activity);
        viewModel.setListener(this);
        binding.setViewModel(viewModel);

        // Restores the page last reported through onPageSelected, which the activity holds across
        // recreation of this fragment.
        int position = activity.getLotteryPosition();
        binding.viewPager.setCurrentItem(position);

        // 60*60*1000 ms with a 1000 ms interval gives about 3600 ticks, one per second, over one
        // hour.
        countDownTimer = new CountDownTimer(60*60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // count down timer
                if (lotteryData != null) {
                    for (PrizeItem p : lotteryData.lotteries) {
                        // Only values below 3600 are lowered, zero and negatives included; for
                        // example a countdown of 300 reaches 0 after 300 ticks and keeps going
                        // down.
                        if (p.countdown < 60 * 60) {
                            p.countdown--;
                        }
                    }
                }
            }
            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();

        // Keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            lotteryData = (LotteryData) savedInstanceState.getSerializable("lottery_data");

            // Child fragments restored by the child manager are put back into the fields, so
            // getItem returns them instead of creating new ones.
            remainingFragment = (LotteryFragment) pagerAdapter.getFragment(binding.viewPager, 0);

            alreadyReadFragment = (LotteryFragment) pagerAdapter.getFragment(binding.viewPager, 1);

            winnerFragment = (GiftListFragment) pagerAdapter.getFragment(binding.viewPager, 2);

            boolean loadFailed = savedInstanceState.getBoolean("lottery_network_error");
            viewModel.loadFailed.set(loadFailed);
        }
        // Kept in a field so onDestroyView can remove the same listener instance; any status
        // change simply reloads the lottery.
        dataObserver = data -> onLotteryDataChanged(data);
        BaseApplication.addStatusListener(dataObserver);

        paused = false;

        destroyed = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        // Create the adapter that will return a fragment for each of the three pages.
        pagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

        // Set up the ViewPager with the sections adapter.
        binding = TabbedPagerBinding.inflate(inflater, container, false);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pagerAdapter);
        // A limit of getCount() - 1 = 2 keeps all three pages alive, so the cached child fragments
        // stay attached while the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);

        binding.tabLayout.setupWithViewPager(binding.viewPager);

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // The first child of the tab layout holds the tab views. setupWithViewPager created
            // one tab per page, so indices 0..2 exist.
            android.view.ViewGroup vg = (android.view.ViewGroup) binding.tabLayout.getChildAt(0);
            android.view.View child = vg.getChildAt(i);

            // The platform click sound is turned off because onTabClicked plays the activity's own
            // tap sound.
            child.setSoundEffectsEnabled(false);
            child.setOnClickListener(v -> onTabClicked(v));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Set first so that callbacks arriving during teardown, such as resetData or
        // loadLotteryData, return early.
        destroyed = true;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // remove listener
        BaseApplication.removeStatusListener(dataObserver);

        binding.viewPager.setAdapter(null);

        binding.setViewModel(null);

        // Clears the view model's activity and listener, so a request still in flight ends without
        // calling back into this fragment.
        viewModel.detach();

        activity = null;

        remainingFragment = null;
        alreadyReadFragment = null;

        lotteryData = null;

        countDownTimer = null;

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
        Timber.d("onResume");
        super.onResume();

        if (isUnavailable()) {
            return;
        }

        viewModel.updatePoints();

        // Reload only when returning from a pause while the activity's current tab is 2.
        boolean fromOtherPage = (paused && (activity.getCurrentTab() == 2));
        if (fromOtherPage) {
            viewModel.loadLottery();
        }

        paused = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The data is stored as Serializable; it is read back under the same key in
        // onActivityCreated.
        outState.putSerializable("lottery_data", lotteryData);

        // check network error
        outState.putBoolean("lottery_network_error", viewModel.loadFailed.get());
    }

    public void loadLotteryData() {
        if (isUnavailable()) {
            return;
        }
        viewModel.loadLottery();
    }

    /**
     * Stores the data and pushes it to whichever of the first two pages already exist. Pages
     * created later receive it through getItem instead.
     */
    public void resetData(LotteryData data) {
        if (isUnavailable()) {
            return;
        }
        lotteryData = data;
        Timber.d("resetData prize size:%s", data.lotteries.size());
        if (remainingFragment != null) {
            remainingFragment.setLotteryData(lotteryData);
        }
        if (alreadyReadFragment != null) {
            alreadyReadFragment.setLotteryData(lotteryData);
        }

    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);

        Timber.d("setMenuVisibility %s", visible);

        // Tutorial events go out on every visibility change, even when the fragment is
        // unavailable.
        if (visible){
            TutorialEventBus.postEvent(new TutorialNotificationEvent("OnLotteryUserHintVisible"));
        } else {
            TutorialEventBus.postEvent(new TutorialNotificationEvent("OnLotteryUserHintInvisible"));
        }

        if (!visible) {
            return;
        }

        if (isUnavailable()) {
            return;
        }

        viewModel.loadLottery();

        // The winner list is reloaded only when the saved pager position is the winner page (2).
        if (winnerFragment != null && activity.getLotteryPosition() == 2) {
            winnerFragment.reload();
        }
    }

    @Override
    public void onLotteryLoaded(LotteryData data) {
        // The badge is updated even when resetData would then ignore the data because the fragment
        // is unavailable.
        if (activity != null) {
            activity.updateLotteryBadge(data);
        }
        resetData(data);
    }

    @Override
    public void onLotteryError() {
    }

    /**
     * An adapter that returns a fragment
     * corresponding to one of the sections/tabs/pages.
     */
    private class SectionsPagerAdapter extends TabPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        @NotNull
        public Fragment getItem(int position) {
            Fragment r = null;

            switch (position) {
                case 0:
                    // Each page is created once, with the lotteryData present at that moment;
                    // later updates reach it through resetData.
                    if (remainingFragment == null) {
                        remainingFragment =
                                LotteryFragment.newInstance(
                                        LotteryFragment.ContentType.Remaining,
                                        LotteryFragment2.this.lotteryData);
                    }
                    r = remainingFragment;
                    break;
                case 1:
                    if (alreadyReadFragment == null) {
                        alreadyReadFragment = LotteryFragment.newInstance(
                                LotteryFragment.ContentType.AlreadyRead,
                                LotteryFragment2.this.lotteryData);
                    }
                    r = alreadyReadFragment;
                    break;
                case 2:
                    if (winnerFragment == null) {
                        winnerFragment = GiftListFragment.newInstance();
                    }
                    r = winnerFragment;
                    break;
                // Only positions 0..2 exist, matching getCount.
                default:
                    throw new IllegalArgumentException("SectionsPagerAdapter#getItem: illegal position " + position);
            }

            return r;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            Context context = getContext();
            // Returns an empty title while detached, since listNames needs a Context.
            if(!isAdded() || context == null) return "";

            List<String> names = listNames(context);

            return position < names.size()
                    ? names.get(position)
                    : "";
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public void onPageSelected(int position) {
            // Entering the winner page reloads it and tells the view model that the winner tab is
            // selected. The analytics event is logged only when the change did not come from
            // showWinnerPageFromApply.
            if (position == 2) {
                if (winnerFragment != null) {
                    winnerFragment.reload();
                }
                viewModel.selectTab(LotteryViewModel.LotteryTab.Winner);
                if (!fromApplyList) {
                    AnalyticsEvents.logEvent(getContext(), "winner_via_upper_tab");
                } else {
                    fromApplyList = false;
                }
            } else {
                viewModel.selectTab(LotteryViewModel.LotteryTab.Lottery);
            }

            // Activityに保存する
            if (activity != null) {
                // Saved on the activity so that onActivityCreated and setMenuVisibility can read
                // the current page.
                activity.setLotteryPosition(position);
                AnalyticsEvents.logViewItemWithId(getContext(), "Lottery", "LotteryTab-" + position);
            }
        }

        @Override
        public Parcelable saveState() {
            // The page state is not saved.
            return null;
        }
    }
}
