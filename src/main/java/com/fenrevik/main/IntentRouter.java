/*
 * Turns incoming Intents into tab navigation for the main screen. route() looks at the Intent
 * action. A VIEW deep link whose path starts with /account opens the account settings screen, a
 * PRIZE action is rewritten into a fixed prize-tab SCROLL request, and any other action uses the
 * Intent extras as given. handleActionBundle() reads four extras into a PendingAction and checks
 * it against the valid tab map, the per-tab action rules and the network state. dispatchAction()
 * then hands it to the main tab's fragment and switches the page. applyPendingAction() is a
 * separate entry that delivers an already built action to a fragment found by its subtab and
 * reports completion.
 */
package com.fenrevik.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenrevik.R;
import com.fenrevik.main.settings.detail.SettingsDetailActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.config.ContextListProvider;
import app.config.SelectionListener;
import app.imaging.AppUtils;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Parses incoming Intent extras, validates tab/action types, manages pending actions,
 * and dispatches them to the appropriate fragment.
 */
public class IntentRouter {

    /**
     * Kinds of action an Intent can request; fromString maps the text from the extras to one of
     * them.
     */
    public enum ActionType {
        OPEN, SCROLL, NONE;

        /**
         * Matches exact, case-sensitive names only: "SCROLL" gives SCROLL, but "scroll", an
         * unknown word or null all give NONE, so the result is never null.
         */
        public static ActionType fromString(@Nullable String value) {
            if (value == null) return NONE;

            switch (value) {
                case "OPEN":
                    return OPEN;
                case "SCROLL":
                    return SCROLL;
                default:
                    return NONE;
            }
        }
    }

    /**
     * Implemented by fragments that want the whole PendingAction. sendActionToFragment calls
     * onPendingAction, and applyPendingAction calls onActionApplied after it has acted.
     */
    public interface ActionTarget {
        void onPendingAction(PendingAction pendingAction);
        void onActionApplied();
    }

    /**
     * Implemented by fragments that react to an action key. notifyFragment calls onScrollToTab for
     * SCROLL and onOpenTab for OPEN.
     */
    public interface TabActionListener {
        void onScrollToTab(String key);
        void onOpenTab(String key);
    }

    /**
     * Immutable request to go to a main tab and subtab and perform an action with a key. The
     * constructor is private, so only IntentRouter builds one, in handleActionBundle.
     */
    public static class PendingAction {

        private final String mainTab;
        private final String subTab;
        private final ActionType actionType;
        private final String actionKey;

        private PendingAction(String mainTab, String subTab, ActionType actionType, String actionKey) {
            this.mainTab = mainTab;
            this.subTab = subTab;
            this.actionType = actionType;
            this.actionKey = actionKey;
        }

        public ActionType getActionType() {
            return actionType;
        }

        public String getActionKey() {
            return actionKey;
        }

        public String getMainTab() {
            return mainTab;
        }

        public String getSubTab() {
            return subTab;
        }

        /**
         * actionType is not checked because ActionType.fromString never returns null. An empty
         * string still counts as present, as in a PRIZE intent without a prizeId.
         */
        public boolean isComplete() {
            return mainTab != null
                    && subTab != null
                    && actionKey != null;
        }

    }

    /**
     * Dispatches an Intent to the main tab router.
     *
     * @param intent the Intent to process
     * @param mainPagerAdapter the adapter used to retrieve tab fragments
     * @param validTabs valid tab and subtab combinations
     * @param context context for network and string access
     * @param selectionListener triggers page switch
     */
    public static void route(@NotNull Intent intent, MainTabActivity.MainPagerAdapter mainPagerAdapter, LinkedHashMap<String, List<String>> validTabs, Activity context, SelectionListener selectionListener) {
        String action = intent.getAction();
        Uri deepLinkUri = intent.getData();

        // An Intent without an action is ignored entirely, even if it carries tab extras.
        if (action == null) {
            return;
        }

        Timber.d("action:%s", action);

        switch (action) {
            case Intent.ACTION_VIEW:
                if (deepLinkUri != null) {
                    Timber.d("deepLinkUri:%s path:%s", deepLinkUri, deepLinkUri.getPath());
                    // Only deep links under /account are handled; any other VIEW link reaches the
                    // break and does nothing.
                    if (deepLinkUri.getPath().startsWith("/account")) {
                        SettingsDetailActivity.startWithUri(context, SettingsDetailActivity.DetailType.Account, deepLinkUri);
                    }
                }
                break;
            case "PRIZE":
                // PRIZE intents need no tab extras of their own: buildDeepLinkBundle fills them
                // in, and the result goes through the same validation as every other action.
                handleActionBundle(buildDeepLinkBundle(intent.getExtras(), context), mainPagerAdapter, validTabs, context, selectionListener);
                break;
            default:
                // Any other action is expected to carry the mainTab, subTab, action and
                // keyForAction extras directly.
                handleActionBundle(intent.getExtras(), mainPagerAdapter, validTabs, context, selectionListener);
                break;
        }
    }

    /**
     * Builds required Bundle parameters for deep link PRIZE actions.
     *
     * @param extras original Intent extras
     * @param context context for string resources
     * @return Bundle with deep link parameters
     */
    @NotNull
    private static Bundle buildDeepLinkBundle(@Nullable Bundle extras, @NotNull Context context) {
        // Copying leaves the caller's extras unchanged; keys other than the four written below are
        // carried over.
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);

        bundle.putString("mainTab", context.getString(R.string.tab_prize));
        bundle.putString("subTab", context.getString(R.string.sub_tab_prize));
        bundle.putString("action", ActionType.SCROLL.name());
        // A missing prizeId becomes "" so the action stays complete. With prizeId "42", the result
        // is a SCROLL to the prize subtab with key "42".
        bundle.putString("keyForAction", bundle.getString("prizeId") != null ? bundle.getString("prizeId") : "");

        return bundle;
    }

    /**
     * Applies a pending action if it is complete and the adapter and context are available.
     *
     * @param pendingAction the action to apply
     * @param mainPagerAdapter the tab adapter to find the target fragment
     * @param activity current app context
     * @param tabItems source of valid tab names
     * @param actionTarget notified once the action has been applied
     * @param selectionListener triggers page switch
     */
    public static void applyPendingAction(PendingAction pendingAction, FragmentPagerAdapter mainPagerAdapter, Context activity, ContextListProvider tabItems, ActionTarget actionTarget, SelectionListener selectionListener) {
        // Any missing piece makes this a silent no-op, and onActionApplied is not called in that
        // case.
        if (pendingAction != null && pendingAction.isComplete() && mainPagerAdapter != null && activity != null) {
            List<String> keys = tabItems.listNames(activity);
            // Unlike dispatchAction, the page is located by the subtab name within tabItems' list,
            // not by the main tab within the valid tab map.
            int pageIndex = keys.indexOf(pendingAction.getSubTab());

            // The fragment is told what to do before the pager moves to it, and the target is told
            // the action was applied last.
            notifyFragment(mainPagerAdapter.getItem(pageIndex), pendingAction);
            selectionListener.onSelected(pageIndex);
            actionTarget.onActionApplied();
        }
    }

    @Contract(pure = true)
    @NotNull
    private static Boolean isActionAllowed(@NotNull String mainTab, ActionType actionType, @NotNull Context context) {
        // The home tab is the only one allowed OPEN. For example, OPEN on the prize tab is
        // rejected while SCROLL there passes; NONE is allowed everywhere.
        boolean isHome = mainTab.equals(context.getString(R.string.tab_home));

        if (isHome) {
            return actionType == ActionType.OPEN
                    || actionType == ActionType.SCROLL
                    || actionType == ActionType.NONE;
        } else {
            return actionType == ActionType.SCROLL
                    || actionType == ActionType.NONE;
        }
    }

    @NotNull
    private static Boolean isValidAction(@NotNull PendingAction pendingAction, LinkedHashMap<String, List<String>> validTabs, Context context) {
        // The checks short-circuit in this order, so isTabInMap and isActionAllowed only see
        // complete actions with non-null tab names.
        return pendingAction.isComplete()
                && isTabInMap(pendingAction.getMainTab(), pendingAction.getSubTab(), validTabs)
                && isActionAllowed(pendingAction.getMainTab(), pendingAction.getActionType(), context);
    }

    @NotNull
    private static Boolean isTabInMap(String mainTab, String subTab, @NotNull LinkedHashMap<String, List<String>> validTabs) {
        List<String> mainTabs = new ArrayList<>(validTabs.keySet());
        List<String> subTabs = validTabs.get(mainTab);

        // With validTabs {home=[a, b]}, the pair (home, b) passes and (home, c) fails. (shop, a)
        // also fails, because get returns null for an unknown key.
        return mainTabs.contains(mainTab) && subTabs != null && subTabs.contains(subTab);
    }

    static boolean isViewIntent(Intent intent) {
        return intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW);
    }

    private static void dispatchAction(MainTabActivity.MainPagerAdapter mainPagerAdapter, @NotNull PendingAction pendingAction, @NotNull LinkedHashMap<String, List<String>> validTabs, @NotNull SelectionListener selectionListener) {
        List<String> mainKeys = new ArrayList<>(validTabs.keySet());
        // The page index is the main tab's position in the map's insertion order, so the map must
        // list main tabs in pager order. With keys [home, prize], prize is page 1.
        int pageIndex = mainKeys.indexOf(pendingAction.getMainTab());
        // The fragment receives the action before the pager switches to its page.
        sendActionToFragment(mainPagerAdapter, pendingAction, pageIndex);
        selectionListener.onSelected(pageIndex);
    }

    private static void handleActionBundle(Bundle bundle, MainTabActivity.MainPagerAdapter mainPagerAdapter, LinkedHashMap<String, List<String>> validTabs, Context context, SelectionListener selectionListener) {
        if (bundle == null) {
            return;
        }

        // The bundle is turned into a string map, and each of the four values is looked up by key;
        // if any is absent the Intent is dropped.
        LinkedHashMap<String, String> parsedBundle = AppUtils.bundleToMap(bundle);
        String mainTabValue = AppUtils.findValueByTrimmedKey(parsedBundle, "mainTab");
        String subTabValue = AppUtils.findValueByTrimmedKey(parsedBundle, "subTab");
        String actionTypeValue = AppUtils.findValueByTrimmedKey(parsedBundle, "action");
        String actionKeyValue = AppUtils.findValueByTrimmedKey(parsedBundle, "keyForAction");

        if (mainTabValue == null || subTabValue == null || actionTypeValue == null || actionKeyValue == null) {
            return;
        }

        // Trim surrounding whitespace before comparison
        mainTabValue = mainTabValue.trim();
        subTabValue = subTabValue.trim();
        actionTypeValue = actionTypeValue.trim();
        actionKeyValue = actionKeyValue.trim();

        // An unrecognised action word becomes NONE, which every tab allows, so such an Intent can
        // still switch pages without doing anything in the fragment.
        ActionType actionType = ActionType.fromString(actionTypeValue);
        PendingAction pendingAction = new PendingAction(mainTabValue, subTabValue, actionType, actionKeyValue);

        // Actions that fail validation, or that arrive while offline, are discarded rather than
        // kept for later.
        if (isValidAction(pendingAction, validTabs, context) && AppUtils.isNetworkConnected(context)) {
            dispatchAction(mainPagerAdapter, pendingAction, validTabs, selectionListener);
        }
    }

    private static void notifyFragment(Fragment fragment, PendingAction pendingAction) {
        // Fragments that do not implement TabActionListener are skipped, and for NONE no listener
        // method is called.
        if (!(fragment instanceof TabActionListener)) {
            return;
        }

        TabActionListener listener = (TabActionListener) fragment;

        switch (pendingAction.getActionType()) {
            case SCROLL:
                listener.onScrollToTab(pendingAction.getActionKey());
                break;
            case OPEN:
                listener.onOpenTab(pendingAction.getActionKey());
                break;
            default:
                break;
        }
    }

    private static void sendActionToFragment(@NotNull MainTabActivity.MainPagerAdapter mainPagerAdapter, PendingAction pendingAction, int pageIndex) {
        // The fragment comes from the adapter at the validated main tab position. Only
        // ActionTarget fragments receive the action, and the page switch in dispatchAction happens
        // either way.
        Fragment fragment = mainPagerAdapter.getItem(pageIndex);

        if (fragment instanceof ActionTarget) {
            ((ActionTarget) fragment).onPendingAction(pendingAction);
        }
    }

}
