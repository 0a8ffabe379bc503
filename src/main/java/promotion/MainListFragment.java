/*
 * Hosts a tabbed list screen: a ViewPager of PromotionListFragment pages under a TabLayout, plus
 * an end-side drawer holding a FilterFragment, with subclasses supplying the tabs, presenter and
 * filter state. onActivityCreated wires binding, adapter, presenter and drawer, and onDestroyView
 * tears them down and nulls them, so most methods assume they run in between. hideTutorial and
 * setLoading lead into refreshAll, which checks the change log, pending dialogs and the daily
 * login bonus in that order, queueing dialogs on the activity. runAfterAnimation reloads every
 * live tab off the main thread, then reselects the current tab and stops loading on the main
 * thread.
 */
package promotion;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.ContextListProvider;
import app.config.SelectionListener;
import app.databinding.MainActivityBinding;
import app.ui.list.FilterFragment;
import app.net.ApiClient;
import app.update.AppVersionInfo;
import user.UserAccount;
import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.PrefStore;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenrevik.R;
import com.fenrevik.main.IntentRouter;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.playabletutorial.PlayableTutorialHost;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

import dialogs.LoginBonusDialog;
import dialogs.PuzzleAddConfirmDialog;
import dialogs.PuzzleAddDialog;

import io.reactivex.Completable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Each subclass decides how many tabs there are and what they show, and its pager adapter must
 * return PromotionListFragment pages, since the reload and refresh loops cast every page to that
 * type.
 */
public abstract class MainListFragment extends Fragment implements PromotionPresenter.ViewHost, ReloadListener, PointsUpdatable, ContextListProvider, IntentRouter.ActionTarget, SelectionListener, LoadingListener {

    protected MainActivityBinding binding;
    protected MainTabActivity activity;
    protected PromotionPresenter listController;
    private TabPagerAdapter pagerAdapter;
    private PrefStore preferences;
    /**
     * Pending intent action handed over through onPendingAction; applied in hideTutorial and
     * cleared by onActionApplied, which onPromptShown and onDestroyView also call.
     */
    private IntentRouter.PendingAction listenerRef;
    /**
     * Set by shouldShowTutorial when the first-run tutorial starts; while true, onResume only
     * stops loading. showPendingDialogs clears it after queueing the puzzle-added confirmation.
     */
    private boolean showingTutorial = false;
    /**
     * One-shot flag: onResume passes its negation to onResumeFlow and then resets it to false.
     */
    private boolean skipRefreshOnResume = false;
    /**
     * Subscription of the reload started by runAfterAnimation; cancelReload disposes it and sets
     * it to null, so one reload at a time is tracked.
     */
    private io.reactivex.disposables.Disposable pendingReload = null;

    protected abstract void onLoadTabs();

    protected abstract TabPagerAdapter createPagerAdapter();

    protected abstract int getTabCount();

    protected abstract PromotionPresenter createListController();

    protected abstract boolean isFilterApplied();

    public abstract boolean isFilterOpen();

    protected abstract void onTabSelected(int position);

    /**
     * Returns true only when the is_shown_tutorial flag is unset, the account's last app version
     * code is 0 and the fragment is added; in that case it also sets showingTutorial and calls
     * onLoadTabs. A non-zero version code instead stores the flag as true, so later calls return
     * false straight away. Example: flag unset and code 0 gives true; flag unset and code 5 gives
     * false and persists the flag.
     */
    private boolean shouldShowTutorial() {
        boolean b = preferences.getBoolean("is_shown_tutorial", false);
        Timber.d("completeToGetData:%s", b);

        if (!b) {
            int versionCode = activity.getAppInstance().getUserAccount().getLastAppVersionCode();

            if (versionCode == 0) {
                // When not attached it returns false without storing the flag, so the check runs
                // again on a later call.
                if (!isAdded()) {
                    return false;
                }

                showingTutorial = true;
                onLoadTabs();
                return true;
            }

            preferences.putBoolean("is_shown_tutorial", true);
        }

        return false;
    }

    /**
     * Starts the playable tutorial only when the helper reports it inactive, casting the
     * Application to PlayableTutorialHost, so the app class must implement that interface. The
     * OnMainList event is posted on every call, whether or not a new run was started.
     */
    private void runPlayableTutorial() {
        // プレイアブルチュートリアル実行
        Application app = requireActivity().getApplication();

        // 開始されていない場合のみ開始する
        if (!PlayableTutorialHelper.isTutorialActive(app)) {
            // CP広告バーを表示する
            activity.showAdBarAsync();

            // チュートリアル実行を開始する
            ((PlayableTutorialHost) app).start();
        }

        TutorialEventBus.postEvent(new TutorialNotificationEvent("OnMainList"));
    }

    private void showPendingDialogs() {
        if (!isAdded() || activity == null || activity.isFinishing()) {
            return;
        }

        // Same gate as checkChangeLog and checkDailyLogin: when the activity's shouldShowTutorial
        // returns false, nothing is queued.
        if (!activity.shouldShowTutorial()) {
            return;
        }

        // The confirmation is queued once: the presenter's puzzle-added state is cleared right
        // after.
        if (listController.isPuzzleAdded()) {
            activity.enqueueDialog(PuzzleAddConfirmDialog.newInstance(activity));

            showingTutorial = false;
            listController.resetPuzzleAdded();
        }

        if (listController.isPuzzleUpdated()) {
            // A pending puzzle update triggers a full reload of every attached tab with nothing to
            // run afterwards.
            runAfterAnimation(MainListFragment::noop);
        }
    }

    /**
     * Unlike runAfterAnimation, which looks pages up with getFragment, this asks the adapter's
     * getItem for each position and starts reloadAsync on it without waiting for the result.
     */
    private void refreshFragments() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            PromotionListFragment fragment = (PromotionListFragment) pagerAdapter.getItem(i);
            fragment.reloadAsync();
        }
    }

    //==================
    // View Event
    //==================

    private void onTitleClick(View view) {
        activity.playTapSound();
    }

    private void onFilterButtonClick(View v) {
        activity.playTapSound();

        // isDrawerVisible is also true while the drawer is still sliding, so a tap during the
        // animation closes it.
        if (binding.drawerLayout.isDrawerVisible(Gravity.END)) {
            closeFilter();
        } else {
            openFilter();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        attachActivity(context);
    }

    @Override
    public void onAttach(@NotNull Activity context) {
        super.onAttach(context);
        // On API 23 and above this overload returns early, leaving attachActivity to the Context
        // overload; on older versions it calls attachActivity too.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }

        attachActivity(context);
    }

    /**
     * Keeps the host only when it is a MainTabActivity, then starts the ad bar through the
     * activity field; onActivityCreated assigns the same field again from getActivity.
     */
    private void attachActivity(Context context) {
        if (context instanceof MainTabActivity) {
            this.activity = (MainTabActivity) context;
        }
        activity.showAdBarAsync();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");

        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root view itself.
        this.binding = MainActivityBinding.inflate(inflater, container, false);

        return this.binding.getRoot();
    }

    /**
     * Order matters: scroll positions are sized to the tab count before the adapter exists, and
     * the presenter restores saved state before it is bound as the layout model.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.activity = (MainTabActivity) getActivity();
        this.preferences = PrefStore.getPuzzlePrefs(this.activity);

        this.activity.ensureScrollPositions(getTabCount());
        this.pagerAdapter = createPagerAdapter();

        this.listController = createListController();
        this.listController.restoreState(savedInstanceState);
        this.binding.setModel(this.listController);
        this.binding.toolbar.setTitle(R.string.main_list_title);

        this.binding.viewPager.setAdapter(this.pagerAdapter);
        this.binding.viewPager.addOnPageChangeListener(this.pagerAdapter);
        // A limit of count minus one keeps every page alive; with 4 tabs the limit is 3, so the
        // reload loops can reach every tab's fragment.
        this.binding.viewPager.setOffscreenPageLimit(this.pagerAdapter.getCount() - 1);
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);

        // setupWithViewPager must have run first so the tab views exist; the TabLayout's first
        // child is taken as the strip with one view per tab, and each tab gets the tap sound
        // handler instead of the system click sound.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ViewGroup p = (ViewGroup) binding.tabLayout.getChildAt(0);
            View c = p.getChildAt(i);
            //タブのクリック時のサウンドを停止
            c.setSoundEffectsEnabled(false);
            //タブのクリック時のエフェクトを変更
            c.setOnClickListener(view -> onTitleClick(view));
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int minTabWidth = getResources().getDimensionPixelSize(R.dimen.tab_min_width);

        Timber.d("onCreateView width:%d tabMinWidth:%d", dm.widthPixels, minTabWidth);

        //タブを画面いっぱいに広げるか、スクロールできるようにするか、画面幅に応じて設定
        if ((dm.widthPixels) > (minTabWidth * getTabCount())) {
            this.binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            this.binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            this.binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            this.binding.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            this.binding.tabLayout.setMinimumWidth((int) getResources().getDimension(R.dimen.tab_min_width));
        }

        //フィルタボタン
        this.binding.menuButton.setOnClickListener(this::onFilterButtonClick);
        //ドロワーフラグメント
        FilterFragment filterFragment = (FilterFragment) getChildFragmentManager().findFragmentById(R.id.filter_fragment);

        this.binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                Timber.d("onDrawerOpened");
                // Snapshots the filter when the drawer opens so onDrawerClosed can tell whether
                // anything changed while it was open.
                if (filterFragment != null) {
                    filterFragment.saveState();
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                Timber.d("onDrawerClosed");

                // A changed filter resets scroll positions and reloads all tabs, after which
                // refreshDrawer scrolls each attached tab to the top.
                if (filterFragment != null && filterFragment.hasChanges()) {
                    MainListFragment.this.activity.resetScrollPositions();
                    runAfterAnimation(this::refreshDrawer);
                }

                Context context = getContext();

                if (context != null) {
                    // Logs puzzle_filter_changed with is_filtered 1 when a filter is applied after
                    // the change and 0 otherwise; skipped once the fragment has no context.
                    if (filterFragment != null && filterFragment.hasUnsavedChanges()) {
                        //FireBase Analytics 情報送信
                        Bundle bundle = new Bundle();
                        long value = isFilterApplied() ? 1 : 0;
                        bundle.putLong("is_filtered", value);
                        FirebaseAnalytics.getInstance(context).logEvent("puzzle_filter_changed", bundle);
                    }
                }

                // Runs on every close, changed or not, so the button's icon and tint follow
                // isFilterApplied.
                updateFilterIcon();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            private void refreshDrawer() {
                notifyDrawerChanged();
            }
        });

        // Locked closed: the user cannot swipe the drawer open, but openFilter and closeFilter
        // still open and close it programmatically.
        this.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Restores the tab that TabPagerAdapter.onPageSelected last recorded in the activity.
        final int position = this.activity.getListPosition();
        this.binding.viewPager.setCurrentItem(position);

        updateFilterIcon();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult. requestCode:%s resultCode:%s", requestCode, resultCode);

        // Only request code 2 with RESULT_OK is handled: it reruns refreshAll, restarts the ad bar
        // and stops the loading indicator; any other result is ignored.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                refreshAll();
                activity.showAdBarAsync();
                listController.stopLoading();
            }
        }
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView");
        // The pending reload is disposed first so its completion callback does not run against a
        // view being torn down; the adapter and model are detached and the presenter destroyed
        // before the fields are nulled.
        cancelReload();

        binding.viewPager.setAdapter(null);
        binding.setModel(null);

        listController.destroy();

        Fragment filterFragment = getChildFragmentManager().findFragmentById(R.id.filter_fragment);
        if (filterFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(filterFragment);
            // commitAllowingStateLoss lets the filter fragment be removed even after instance
            // state has been saved.
            ft.commitAllowingStateLoss();
        }
        activity = null;
        binding = null;
        pagerAdapter = null;
        // Drops any pending intent action along with the view.
        onActionApplied();

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume mIsShowingTutorial:%s", showingTutorial);

        // While the first-run tutorial is showing, only the loading indicator is stopped; the
        // resume flow and the one-shot skip flag are left as they are.
        if (showingTutorial) {
            listController.stopLoading();
            return;
        } else {
            // The running flag comes from preferences, so the playable tutorial is resumed on
            // every resume while that preference is true.
            if (preferences.getBoolean("is_running_playable_tutorial", false)) {
                // プレイアブルチュートリアル実行
                runPlayableTutorial();
            }
        }
        listController.onResumeFlow(!skipRefreshOnResume);
        skipRefreshOnResume = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes into the same bundle that onActivityCreated later passes to
        // restoreState.
        listController.saveState(outState);
    }

    @Override
    public void onPromptShown() {
        onActionApplied();
    }

    //==================
    // Public
    //==================

    @Override
    public void onSelected(int position) {
        binding.viewPager.setCurrentItem(position, false);
    }

    public void onFirstTabShown() {
        // Works on page 0 only, fetched through getItem and cast to PromotionListFragment.
        PromotionListFragment fragment = (PromotionListFragment) pagerAdapter.getItem(0);
        fragment.refreshPromotion();
    }

    public void onFirstTabHidden() {
        PromotionListFragment fragment = (PromotionListFragment) pagerAdapter.getItem(0);
        fragment.showPromotionHeader();
    }

    /**
     * Refreshes every attached tab in the background and runs the given task on the main thread afterwards.
     */
    @Override
    public void runAfterAnimation(Runnable runnable) {
        Timber.d("reload");
        // Disposing the earlier subscription before showing the loading indicator means
        // overlapping calls leave only the latest reload to call finishReload.
        cancelReload();
        listController.showLoading();

        List<Completable> completables = new ArrayList<>();
        TabPagerAdapter adapter = pagerAdapter;

        for (int position = 0; position < adapter.getCount(); position++) {

            final PromotionListFragment listFragment = (PromotionListFragment) adapter.getFragment(binding.viewPager, position);
            Timber.d("reload fragment:%s", listFragment);

            // Positions for which getFragment returns null are left out of the reload.
            if (listFragment != null) {
                completables.add(Completable.fromAction(() -> refreshFragment(listFragment))
                                           .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
            }
        }

        // merge completes after every per-tab Completable has, and with no pages it completes at
        // once; finishReload then runs on the main thread. Example: 3 attached tabs give 3 io
        // tasks and a single finishReload after the last one.
        pendingReload = Completable
                .merge(completables)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> finishReload(runnable));
    }

    @Override
    public void onPendingAction(IntentRouter.PendingAction pendingAction) {
        this.listenerRef = pendingAction;
    }

    @Override
    public void reload() {
        // Delegates to the presenter's updatePoints; no tab reload happens here.
        listController.updatePoints();
    }

    protected void updateFilterIcon() {
        // Icon and tint are chosen together; this needs both binding and activity, so it only
        // works while the view exists.
        if (isFilterApplied()) {
            binding.menuButton.setImageResource(R.drawable.ic_filter_on);
            binding.menuButton.setColorFilter(
                    ContextCompat.getColor(activity, R.color.filter_on));
        } else {
            binding.menuButton.setImageResource(R.drawable.ic_filter_off);
            binding.menuButton.setColorFilter(
                    ContextCompat.getColor(activity, R.color.filter_off));
        }
    }

    @Override
    public void hideTutorial() {
        // プレイアブルチュートリアルチェック
        if (!PlayableTutorialHelper.isTutorialActive(requireActivity().getApplication())) {

            if (preferences.getBoolean("is_running_playable_tutorial", false)) {
                // プレイアブルチュートリアル実行
                runPlayableTutorial();
            } else {
                if (!shouldShowTutorial()) {
                    refreshAll();
                    IntentRouter.applyPendingAction(listenerRef, pagerAdapter, getContext(), this, this, this);
                }
            }
        }
        // These two run in every case, refreshing the first tab's promotion and reloading every
        // page.
        onFirstTabShown();
        refreshFragments();
    }

    @Override
    public void updatePoints() {
        // Only selects the first tab; no points value is touched here.
        binding.viewPager.setCurrentItem(0);
    }

    public void openFilter() {
        Timber.d("openFilter");
        binding.drawerLayout.openDrawer(Gravity.END);
    }

    public void closeFilter() {
        Timber.d("closeFilter");
        binding.drawerLayout.closeDrawer(Gravity.END);
    }

    @Override
    public void setLoading(boolean b) {
        // Ignored until onActivityCreated has created the presenter. The unavailable flag receives
        // the inverse of b, and when b is false while the activity's shouldShowTutorial returns
        // true, refreshAll runs.
        if (listController != null) {
            listController.unavailable.set(!b);
            if (!b && activity.shouldShowTutorial()) {
                refreshAll();
            }
        }
    }

    @Override
    public void onActionApplied() {
        this.listenerRef = null;
    }

    protected void notifyDrawerChanged() {
        // Scrolls every attached page to the top; the drawer listener calls this after a
        // filter-change reload.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            PromotionListFragment fragment = (PromotionListFragment) pagerAdapter.getFragment(binding.viewPager, i);
            if (fragment != null) {
                fragment.scrollToTop();
            }
        }
    }

    public void refreshCurrentTab() {
        // Re-runs the subclass hook for the page currently shown.
        onTabSelected(binding.viewPager.getCurrentItem());
    }

    private void finishReload(Runnable runnable) throws Exception {
        // The tab hook and loading stop need the view, so they are skipped once the binding is
        // null, but the given task still runs; the finished subscription is then disposed and the
        // field cleared.
        if (binding != null) {
            onTabSelected(binding.viewPager.getCurrentItem());
            listController.stopLoading();
        }
        runnable.run();
        cancelReload();
    }

    /**
     * Runs on an io thread for each page, so the shared presenter's puzzle-update state is cleared
     * once per attached page.
     */
    private void refreshFragment(PromotionListFragment fragment) throws Exception {
        fragment.pausePresenter();
        listController.resetPuzzleUpdate();
    }

    private void cancelReload() {
        // A null field means nothing is tracked, so repeated calls do nothing.
        if (pendingReload != null) {
            pendingReload.dispose();
            pendingReload = null;
        }
    }

    public void refreshAll() {
        // Order: change log request, then pending puzzle dialogs, then login bonus; each step
        // repeats the attachment checks, so a detached fragment does nothing.
        checkChangeLog();
        showPendingDialogs();
        checkDailyLogin();
    }

    private static void noop() {
        // nothing to run after the reload
    }

    // Shows the change log once per app version.
    private void checkChangeLog() {
        if (!isAdded() || activity == null || activity.isFinishing()) {
            return;
        }

        if (!activity.shouldShowTutorial()) {
            return;
        }

        // The TypeToken gives Gson the generic map type so stored entries come back as
        // AppVersionInfo values.
        Type type = new com.google.gson.reflect.TypeToken<HashMap<String, AppVersionInfo>>() {
        }.getType();
        final HashMap<String, AppVersionInfo> changeLogList;
        HashMap<String, AppVersionInfo> saved = (HashMap<String, AppVersionInfo>) preferences.getObjectOfType("change_log_data", type);
        // With no stored data the map starts empty, so the current version is requested from the
        // API.
        if (saved != null) {
            changeLogList = saved;
        } else {
            changeLogList = new HashMap<>();
        }

        Timber.d("checkChangeLog() changeLogList:%s", changeLogList);

        final UserAccount account = activity.getAppInstance().getUserAccount();

        // A version already stored as a key, even with a null value, is not requested again.
        if (!changeLogList.containsKey(account.getAppVersion())) {
            ApiClient.getApi()
                     .getChangeLog(account.getAppVersion())
                     .enqueue(new Callback<AppVersionInfo>() {
                         @Override
                         public void onResponse(@NonNull Call<AppVersionInfo> call, @NonNull Response<AppVersionInfo> response) {
                             // The response may arrive after the fragment is gone, so the same
                             // checks are repeated here.
                             if (!isAdded() || activity == null || activity.isFinishing()) {
                                 return;
                             }

                             if (!response.isSuccessful() || response.body() == null) {
                                 Timber.d("checkChangeLog() error:%s", response.errorBody());
                                 return;
                             }

                             AppVersionInfo item = response.body();
                             // An empty version string stores a null entry for the current version
                             // and persists the map, which stops later requests without queueing a
                             // dialog.
                             if (item.appVersion.equals("")) {
                                 changeLogList.put(account.getAppVersion(), null);
                                 getPreferences(MainListFragment.this).putObject("change_log_data", changeLogList);
                                 return;
                             }

                             // The dialog needs a non-zero last app version code and is skipped
                             // when any stored entry already has the response's appVersion.
                             // Example: the map holds an entry whose appVersion equals the
                             // response's, so isShown is true and only the map is updated.
                             boolean enableNewVersion = account.getLastAppVersionCode() != 0;
                             boolean isShown = false;

                             if (changeLogList.size() > 0) {
                                 for (String key : changeLogList.keySet()) {
                                     AppVersionInfo info = changeLogList.get(key);
                                     if (info != null && item.appVersion.equals(info.appVersion)) {
                                         isShown = true;
                                     }
                                 }
                             }

                             if (enableNewVersion && !isShown) {
                                 PuzzleAddDialog dialog = PuzzleAddDialog.newInstance(activity, item.information, item.updatedContent);
                                 activity.enqueueDialog(dialog);
                             }

                             // The response is stored under the current version whether or not a
                             // dialog was queued.
                             changeLogList.put(account.getAppVersion(), item);
                             getPreferences(MainListFragment.this).putObject("change_log_data", changeLogList);
                         }

                         @Override
                         public void onFailure(@NonNull Call<AppVersionInfo> call, @NonNull Throwable error) {
                             Timber.d("showChangeLogDialog fail:%s", error.getMessage());
                         }
                     });
        }
    }

    /**
     * Lets the anonymous callback reach the fragment's preferences through MainListFragment.this.
     */
    private static PrefStore getPreferences(MainListFragment fragment) {
        return fragment.preferences;
    }

    // Grants the login bonus on the first login of a new calendar day.
    private void checkDailyLogin() {
        if (!isAdded() || activity == null || activity.isFinishing()) {
            return;
        }

        if (!activity.shouldShowTutorial()) {
            return;
        }

        UserAccount account = activity.getAppInstance().getUserAccount();
        Calendar now = Calendar.getInstance();
        Calendar lastLogin = AppUtils.parseCalendar(account.getLastLogin());

        Timber.d("now:%s LastLogin:%s", now.toString(), lastLogin.toString());

        // The bonus needs now to be later than the stored login and on a different calendar day: a
        // last login at 23:50 and now at 00:10 the next day differ in day of month, so the hint
        // count is added and the new time stored. Comparing month and year as well catches the
        // same day number in another month or year.
        if (now.compareTo(lastLogin) > 0) {
            if (now.get(Calendar.DAY_OF_MONTH) != lastLogin.get(Calendar.DAY_OF_MONTH)
                    || now.get(Calendar.MONTH) != lastLogin.get(Calendar.MONTH)
                    || now.get(Calendar.YEAR) != lastLogin.get(Calendar.YEAR)) {

                int hint = activity.getResources().getInteger(R.integer.login_bonus_hint_count);
                account.addHint(hint);
                account.setLastLogin(AppUtils.formatCalendar(now));

                LoginBonusDialog dialog = LoginBonusDialog.newInstance(activity, true);

                // Queued only after the account already holds the new hints and login time.
                activity.enqueueDialog(dialog);
            }
        }
    }

    /**
     * Inner and non-static, so it reads the enclosing fragment's tab count and activity;
     * subclasses create it in createPagerAdapter.
     */
    public abstract class TabPagerAdapter extends app.adapter.TabPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return getTabCount();
        }

        @Override
        public void onPageSelected(int position) {
            // Registered as the pager's page change listener: it records the position so
            // onActivityCreated can restore it, runs the subclass hook, and logs an id such as
            // MainTab-2 for the third tab.
            activity.setListPosition(position);
            onTabSelected(position);
            AnalyticsEvents.logViewItemWithId(getContext(), "Main List", "MainTab-" + position);
        }
    }
}
