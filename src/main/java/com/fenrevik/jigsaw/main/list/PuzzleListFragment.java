/*
 * One tab of the main puzzle list; its list type arrives as an argument and picks the presenter,
 * the reported position and whether the tutorial counts as running. It builds a
 * CampaignListAdapter with itself as both puzzle and campaign listener. Taps on either kind of row
 * come back here and start PuzzleActivity, or the playable tutorial while it is active. Promotion
 * tags are matched against puzzle rows, and carousel tags are resolved to a puzzle id before a
 * puzzle opens.
 */
package com.fenrevik.jigsaw.main.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.main.list.promotion.JigsawCarouselView;
import com.fenrevik.jigsaw.playabletutorial.PlayableTutorialJigsawPuzzleActivity;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.main.list.promotion.PromotionComposeView;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

import io.reactivex.functions.Predicate;

import promotion.PromotionAdapter;
import promotion.PromotionListFragment;
import promotion.PuzzleListModel;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import app.adapter.ListItem;

import timber.log.Timber;

import puzzles.PuzzleData;

public class PuzzleListFragment extends PromotionListFragment
        implements ListContentItemViewModel.PuzzleActionListener,
        CampaignListItem.CampaignListener {

    private PuzzleListFragment2.PuzzleListType tabType;

    /**
     * Declared to throw Exception to fit the RxJava Predicate it backs; only PuzzleData rows can
     * match, and only by an equal tag.
     */
    private static boolean matchesTag(final String tag, final ListItem item) throws Exception {
        if (item instanceof PuzzleData) {
            return ((PuzzleData) item).tag.equals(tag);
        }
        return false;
    }

    /**
     * Create a new instance of PuzzleListFragment
     * @param tab the list type shown by this fragment
     */
    public static PuzzleListFragment newInstance(final PuzzleListFragment2.PuzzleListType tab) {
        PuzzleListFragment fragment = new PuzzleListFragment();
        Bundle args = new Bundle();
        // Only the ordinal is stored, and onCreateView maps it back through values(), so the enum
        // order must stay stable.
        args.putInt("tab_type", tab.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPuzzleSelected(final int puzzleId) {
        // A callback can arrive after the fragment is detached, for example once a delayed
        // campaign download finishes; starting an activity from it then would fail, so it is
        // skipped.
        if (!isAdded()) {
            return;
        }
        PuzzleActivity.startCampaignPuzzleFromFragment(this, puzzleId, 0);
    }

    @Override
    protected PromotionAdapter createAdapter() {
        // The fragment serves as both listener arguments: puzzle actions and campaign selections.
        CampaignListAdapter adapter = new CampaignListAdapter(
                (MainTabActivity) getActivity(),
                this, this
        );
        return adapter;
    }

    @Override
    protected PromotionComposeView createPromotionView() {
        return new JigsawCarouselView(requireContext());
    }

    @Override
    @Contract(pure = true)
    @NotNull
    protected Predicate<ListItem> createListPosition(final String tag) {
        return (ListItem item) -> matchesTag(tag, item);
    }

    @Override
    protected int getCurrentPosition() {
        return tabType.ordinal();
    }

    @Override
    protected PuzzleListModel createPresenter() {
        // Reads tabType, so it depends on onCreateView having set it first.
        return new PuzzleListViewModel((MainTabActivity) getActivity(), this, tabType);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before super.onCreateView because getCurrentPosition, createPresenter and
        // isTutorialRunning dereference tabType and throw NullPointerException while it is null.
        this.tabType = PuzzleListFragment2.PuzzleListType.values()[requireArguments().getInt("tab_type")];
        Timber.d("onCreateView %s", this.tabType);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean isTutorialRunning() {
        // Only the RECENT tab reports the tutorial as running.
        return tabType == PuzzleListFragment2.PuzzleListType.RECENT;
    }

    @Override
    public void onPuzzleAction(int puzzleId, int packageId) {
        if (!isAdded()) {
            return;
        }
        // The tutorial event is posted on every tap. While the playable tutorial is active, its
        // own puzzle opens and puzzleId and packageId are ignored.
        TutorialEventBus.postEvent(new TutorialNotificationEvent("OnTapPuzzleCell"));

        if (PlayableTutorialHelper.isTutorialActive(this.requireActivity().getApplication())) {
            PlayableTutorialJigsawPuzzleActivity.startPuzzleFromFragment(this);
        }
        else {
            PuzzleActivity.startPuzzleFromFragment(this, puzzleId, packageId);
        }
    }

    @Override
    protected void onPromotionItem(String tag) {
        PuzzleDataSource dataSource = PuzzleDataSource.getInstance();
        int puzzleId = dataSource.getPuzzleIdByKey(tag);
        // Any negative id is ignored, so only a tag that resolves to a puzzle opens one.
        if (puzzleId >= 0) {
            // tag is valid
            PuzzleActivity.startPuzzleActivity(getActivity(), puzzleId, 0);
        }
    }
}
