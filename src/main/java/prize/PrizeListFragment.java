/*
 * Shows one tab of the prize list as a grid backed by PrizeListAdapter, with PrizeListViewModel
 * loading rows from PrizeData taken from arguments or restored state. The fragment answers the
 * callbacks of the rows and dialogs: a prize apply tap opens ApplyDialogFragment, onApplied then
 * shows a completion message or an interstitial, and a campaign tap opens PrizeApplyDialog, with
 * onPrizeApplied opening PuzzlePrizeDialog. appliedPoint and eventParams carry the last
 * application from onApplied to the message and onClose, survive recreation through saved state,
 * and are reset after the close. onCreateView reads the tab type, onActivityCreated builds the
 * adapter and presenter and starts loading, and onDestroyView releases them.
 */
package prize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ListItem;
import app.databinding.RecyclerBinding;
import app.events.NotificationEventBus;
import app.imaging.AppUtils;
import app.imaging.PrefStore;
import app.prize.dialog.ApplyDialogFragment;
import app.prize.dialog.PrizeApplyDialog;
import app.prize.dialog.PuzzlePrizeDialog;
import app.review.ReviewPrompt;
import app.review.ReviewPrompt2;
import app.review.ReviewPromptFactory;
import ui.dialogs.MessageDialog;

import com.fenrevik.R;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.IntentRouter;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

import io.reactivex.functions.Predicate;

import java.io.Serializable;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import listitems.PrizeListItem;
import model.ApplyResponse;
import model.CampaignPrize;
import model.PrizeData;
import model.PrizeItem;

public class PrizeListFragment extends Fragment
        implements PrizeListViewModel.Listener,
        PrizeViewModel.PrizeListener,
        CampaignPrizeViewModel.CampaignPrizeListener,
        ApplyDialogFragment.DialogListener,
        PrizeApplyDialog.PrizeApplyListener,
        PuzzlePrizeDialog.PuzzlePrizeListener,
        MessageDialog.CloseCallback,
        IntentRouter.TabActionListener {

    /**
     * Stored in arguments by ordinal, so reordering the constants changes which tab saved
     * arguments restore.
     */
    enum TabType {All, Featured, OneUnit, Flash}
    private RecyclerBinding binding;
    private PrizeListViewModel presenter;
    private TabType tabType;
    private PrizeListAdapter adapter;
    private PrizeFragment mainController;
    private MainTabActivity activity;
    private PrizeData prizeItem;
    private int appliedPoint = 0;
    private Bundle eventParams = new Bundle();

    /**
     * Caches the activity's prize fragment; a null result is not cached, so the next call asks
     * again.
     */
    private PrizeFragment getMainController() {
        if (mainController != null) {
            return mainController;
        }
        mainController = activity.getPrizeFragment();
        return mainController;
    }

    /**
     * 指定IDに一致する賞品アイテムを判定する述語を返す
     */
    @Contract(pure = true)
    private @NotNull Predicate<ListItem> matchesPuzzleTab(final String tabName) {
        return item -> matchesPuzzle(tabName, item);
    }

    // チュートリアル中の応募を除いた応募回数が1回以下ならtrueを返す
    private boolean shouldShowTutorial() {
        PrefStore prefs = PrefStore.getPuzzlePrefs(getContext());
        boolean isTutorialCompleted = prefs.getBoolean("has_applied_in_playable_tutorial", false);
        int totalApplyCount = prefs.getInt("apply_count_all");

        // Subtracts one when an application was made during the tutorial. With 2 applications and
        // the flag set, 2 - 1 = 1 gives true; with 3 and the flag set, 2 gives false.
        return totalApplyCount - (isTutorialCompleted ? 1 : 0) <= 1;
    }

    public static PrizeListFragment newInstance(TabType tabType, PrizeData prizeItem) {
        PrizeListFragment prizeListFragment = new PrizeListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("tab_type", tabType.ordinal());
        arguments.putSerializable("prize_data", prizeItem);
        prizeListFragment.setArguments(arguments);
        return prizeListFragment;
    }

    /**
     * Matches a PrizeListItem whose prize id or code equals the given value; every other item type
     * never matches.
     */
    private static boolean matchesPuzzle(String tabId, ListItem item) throws Exception {
        if (item instanceof PrizeListItem) {
            PrizeListItem puzzleItem = (PrizeListItem) item;
            if (puzzleItem.prize.id.equals(tabId) || puzzleItem.prize.code.equals(tabId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPrizeApply(PrizeItem item) {
        activity.checkInitError();
        ApplyDialogFragment.show(this, item);
    }

    @Override
    public void onPuzzleSelected(CampaignPrize item) {
        PrizeApplyDialog.show(this, item);
    }

    @Override
    public void onPrizeApplied(CampaignPrize item) {
        PuzzlePrizeDialog.show(this, item);
    }

    @Override
    public void onDismissed() {
        activity.refreshTabs();
    }

    @Override
    public void onOpenTab(String puzzleId) {
    }

    @Override
    public void onScrollToTab(String puzzleId) {
        RecyclerView.LayoutManager layoutManager = binding.list.getLayoutManager();
        // pos is the first row matching the id or code. The GridLayoutManager cast holds because
        // onActivityCreated installs one, and offset 0 puts the row at the top.
        int pos = AppUtils.findFirstIndex(presenter.getItems(), matchesPuzzleTab(puzzleId));
        ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(pos, 0);
    }

    @Override
    public void onApplied(int point, ApplyResponse response, Bundle params) {
        BaseApplication.notifyStatus(response);
        // Kept for the completion message and for onClose, which publishes eventParams and then
        // resets both.
        appliedPoint = point;
        eventParams = params;

        // During the tutorial the completion message is shown and the tutorial application is
        // recorded, so shouldShowTutorial later leaves it out of the count. Outside the tutorial,
        // early appliers still get the message and everyone else gets the interstitial.
        if (PlayableTutorialHelper.isTutorialActive(requireActivity().getApplication())) {
            showApplyDialog();
            PrefStore prefs = PrefStore.getPuzzlePrefs(getContext());
            // チュートリアル中に応募したことを記録する
            prefs.putBoolean("has_applied_in_playable_tutorial", true);
        } else if (shouldShowTutorial()) {
            showApplyDialog();
        } else {
            activity.showInterstitialApply2(); // 通常処理
        }
    }

    @Override
    public void onPrizeResult(ApplyResponse response) {
        // 画面上に応募結果を表示する
        new MessageDialog.MessageDialogBuilder(this)
                .setMessage(getString(R.string.apply_result_message))
                .setPositiveRes(R.string.ok)
                .show();

        BaseApplication.notifyStatus(response);
    }

    public void updatePrizeItem(PrizeData prizeItem) {
        // Calls before attachment or with null data are ignored, and the stored data is what
        // onSaveInstanceState keeps.
        if (!isAdded()) return;
        if (prizeItem == null) return;
        this.prizeItem = prizeItem;
        presenter.loadItems(prizeItem);
    }

    public void setAdapterPosition(int pos) {
        binding.setPosition(pos);
    }

    public void showApplyDialog() {
        // The message is formatted with the points stored by onApplied.
        new MessageDialog.MessageDialogBuilder(this)
                .setMessage(getString(R.string.apply_completed_message, appliedPoint))
                .setPositiveRes(R.string.ok)
                .show();
    }

    public void showPrizeDetail(ApplyResponse response) {
        // 画面上のプライズ表示を更新
        if (!isAdded()) return;
        if (response == null) return;
        presenter.updateItem(response);
    }

    @Override
    public void onReady() {
        // Only a tab that is attached and visible asks the parent to schedule its clear and posts
        // the OnPrize tutorial event, so tabs loading in the background stay silent.
        if (!isAdded()) return;
        if (!isVisible()) return;

        Timber.d("loadComplete tab*%s", tabType);
        PrizeFragment prizeFragment = getMainController();
        if (prizeFragment != null) {
            prizeFragment.scheduleClear();
        }
        TutorialEventBus.postEvent(new TutorialNotificationEvent("OnPrize"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainTabActivity) getActivity();
        // The span count comes from resources, so it can differ between configurations.
        GridLayoutManager lm = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.prize_list_span_count));
        // The fragment serves as both the prize and the campaign listener.
        adapter = new PrizeListAdapter(activity, this, this);
        presenter = new PrizeListViewModel(activity, this, tabType);
        binding.list.setLayoutManager(lm);
        binding.list.setAdapter(adapter);
        binding.list.setHasFixedSize(true);
        binding.setViewModel(presenter);
        getMainController();
        // Return to the original state with rotation return etc
        if (savedInstanceState != null) {
            prizeItem = (PrizeData) savedInstanceState.getSerializable("prize_item_data");
            appliedPoint = savedInstanceState.getInt("applied_point");
            Bundle savedParams = savedInstanceState.getBundle("event_params");
            if (savedParams != null) {
                eventParams = savedParams;
            }
        }
        // Initial load
        if (prizeItem == null) {
            Serializable s = requireArguments().getSerializable("prize_data");
            if (s instanceof PrizeData) {
                prizeItem = (PrizeData) s;
            }
        }
        if (prizeItem != null) {
            presenter.loadItems(prizeItem);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Reads the ordinal written by newInstance; requireArguments throws when the fragment was
        // created without arguments.
        tabType = TabType.values()[requireArguments().getInt("tab_type")];
        Timber.d("onCreateView:%s", tabType);
        binding = RecyclerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView %s", tabType);
        // Setting a null adapter makes RecyclerView call onDetachedFromRecyclerView, which
        // destroys ads and cancels the timer before the later cancelTimer call.
        binding.list.setAdapter(null);
        binding.setViewModel(null);
        presenter.release();
        adapter.cancelTimer();
        adapter = null;
        binding = null;
        mainController = null;
        presenter = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause tabType:%s", tabType);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume tabType:%s", tabType);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved without prize data, so a pending appliedPoint and eventParams are lost
        // in that case.
        if (this.prizeItem != null) {
            outState.putSerializable("prize_item_data", this.prizeItem);
            outState.putInt("applied_point", this.appliedPoint);
            outState.putBundle("event_params", this.eventParams);
        }
    }

    @Override
    public void onClose(int i, Bundle bundle) {
        // The tutorial path only posts an event. Otherwise the review dialog resource chooses
        // between the dialog and an in-app review, and the completion event with eventParams is
        // published only when no in-app review is requested.
        if (PlayableTutorialHelper.isTutorialActive(requireActivity().getApplication())) {
            TutorialEventBus.postEvent(new TutorialNotificationEvent("OnTapPrizeAppliedConfirm"));
        } else {
            if (getResources().getBoolean(R.bool.use_review_dialog)) {
                ReviewPrompt.showReviewDialog(activity);
            } else {
                ReviewPrompt2 reviewRequester = ReviewPromptFactory.create(activity);
                if (!reviewRequester.getHasRequestedReview() && getResources().getBoolean(R.bool.request_in_app_review) && shouldShowTutorial()) {
                    reviewRequester.requestReview(activity);
                } else {
                    NotificationEventBus.publish("OnCompleteApplyingForPrizeProcess", eventParams);
                }
            }
        }
        // Reset on every close, whichever branch ran.
        appliedPoint = 0;
        eventParams = new Bundle();
    }
}
