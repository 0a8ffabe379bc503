/*
 * Shows the puzzle grid for one tab of a parent MainListFragment, with an optional promotion view
 * on top. onCreateView inflates the binding. onActivityCreated then builds the adapter, grid
 * layout manager and presenter from the subclass factories, restores the tab's saved scroll
 * position on the first layout and records it on each vertical scroll through the activity.
 * Presenter reloads and refreshes run on throwaway single-thread executors, so the presenter
 * reference is volatile and is read into a local first. An app-level event listener forwards
 * selected items to the presenter and is removed in onDestroyView, which also releases every view
 * reference.
 */
package promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ListItem;
import app.config.ValueConsumer;
import app.databinding.ListLayoutBinding;
import app.imaging.AppUtils;
import app.imaging.PrefStore;

import com.fenrevik.R;
import com.fenrevik.main.IntentRouter;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.main.list.promotion.PromotionComposeView;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;

import io.reactivex.functions.Predicate;

import listitem.PuzzleItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public abstract class PromotionListFragment extends Fragment implements PuzzleListModel.Listener, IntentRouter.TabActionListener {

	/**
	 * Written on the main thread and read from background executors. The volatile modifier makes a
	 * null set in onDestroyView visible to those threads.
	 */
	private volatile PuzzleListModel presenter;
	private ListLayoutBinding binding;
	private PromotionAdapter adapter;
	private GridLayoutManager layoutManager;
	/**
	 * Kept in a field so that onDestroyView can unregister the same instance from the app.
	 */
	private ValueConsumer<ListItem> resultObserver;
	private int firstVisiblePosition;

	private PromotionComposeView promotionView;
	private MainListFragment parentListener;

	private MainTabActivity activity;

	protected abstract PuzzleListModel createPresenter();
	protected abstract PromotionAdapter createAdapter();
	protected abstract Predicate<ListItem> createListPosition(String key);
	protected abstract int getCurrentPosition();
	protected abstract boolean isTutorialRunning();
	protected abstract void onPromotionItem(String key);
	protected abstract PromotionComposeView createPromotionView();


	/**
	 * Lazily casts and caches the parent fragment. It returns null while the fragment has no
	 * parent.
	 */
	private MainListFragment getParentListener() {
		if (parentListener != null) return parentListener;

		return parentListener = (MainListFragment) getParentFragment();
	}

	private void reloadPresenter() {
		// Copies the field into a local so the null check and the call see the same object even if
		// onDestroyView clears the field meanwhile.
		PuzzleListModel p = presenter;
		if (p != null) {
			p.reset();
		}
	}

	private void onItemSelected(PuzzleItem item) {
		if (presenter != null) {
			presenter.updateItem(item);
			// After the presenter updates the item, the promotion view is told to re-check its
			// visibility.
			refreshPromotion();
		}
	}

	private void refreshPresenter() {
		PuzzleListModel p = presenter;
		if (p != null) {
			p.updatePromotionPuzzles();
		}
	}

	@Override
	public void onScrollToTab(String tab) {
		RecyclerView.LayoutManager lmgr = binding.list.getLayoutManager();
		// Scrolls so that the first item matching the subclass predicate for the tab sits at the
		// top, with offset 0.
		int position = AppUtils.findFirstIndex(presenter.getItems(), createListPosition(tab));

		((GridLayoutManager) lmgr).scrollToPositionWithOffset(position, 0);
	}

	@Override
	public void onFilterRequested() {
		MainListFragment p = getParentListener();
		if (p != null) {
			p.openFilter();
		}
	}

	@Override
	public void onOpenTab(String tab) {
		onPromotionItem(tab);
	}

	private void scrollToRefreshPosition() {
		// The activity keeps one saved first-visible position per tab index, stored by the scroll
		// listener below. The 1-pixel offset places it just below the top edge.
		int pos = activity.getScrollPosition(getCurrentPosition());

		Timber.d("refresh pos:%d", pos);
		layoutManager.scrollToPositionWithOffset(pos, 1);
	}

	void showPromotionHeader() {
		// Returns early when the fragment is not attached, because getResources and the binding
		// are not usable then.
		if (!isAdded() || isDetached()) return;

		if (this.getResources().getBoolean(R.bool.o)) {
			// Clears any previous promotion view so that repeated calls do not stack views.
			binding.rootLayout.removeAllViews();

			promotionView = createPromotionView();
			if (promotionView != null) {
				binding.rootLayout.addView(
					promotionView);
				ViewGroup.LayoutParams layoutParams = promotionView
					.getLayoutParams();
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				promotionView.setLayoutParams(layoutParams);
			} else {
				// When the subclass supplies no view, the container is hidden so it takes no
				// space.
				binding.rootLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Requires onCreateView to have run, because the binding is used throughout.
		super.onActivityCreated(savedInstanceState);

		activity = (MainTabActivity) requireActivity();
		adapter = createAdapter();
		// The column count comes from a resource. Both scroll directions are locked while the
		// playable tutorial is active.
		layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.f)) {

			@Override
			public boolean canScrollHorizontally() {
				if (PlayableTutorialHelper.isTutorialActive(activity.getApplication())) return false;
				return super.canScrollHorizontally();
			}

			@Override
			public boolean canScrollVertically() {
				if (PlayableTutorialHelper.isTutorialActive(activity.getApplication())) return false;
				return super.canScrollVertically();
			}

		};
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Positions past the adapter's end get one column, which guards the lookup against
				// stale positions during updates.
				if (position >= adapter.getItemCount()) return 1;

				int viewType = adapter.getItemViewType(position);
				// View type 2 spans the resource count of columns and every other type spans 1.
				// For example, on a 3-column grid a value of 3 gives a type-2 item a full row.
				if (viewType == 2) {
					return PromotionListFragment.this.getResources().getInteger(R.integer.e);
				}
				return 1;
			}
		});

		presenter = createPresenter();
		binding.setViewModel(presenter);
		binding.list.setLayoutManager(layoutManager);
		binding.list.setAdapter(adapter);
		binding.list.setHasFixedSize(true);
		// Stops the RecyclerView from restoring its own saved scroll state, since the per-tab
		// position is restored by the layout listener below.
		adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT);
		binding.list.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Acts once: the first layout that has items restores the saved position and
				// unregisters itself. Layouts with no items leave it registered.
				if (adapter.getItemCount() > 0) {
					scrollToRefreshPosition();
					v.removeOnLayoutChangeListener(this);
				}
			}

		});
		binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(@NonNull RecyclerView v, int dx, int dy) {
				super.onScrolled(v, dx, dy);
				Timber.d("dx:%d dy:%d", dx, dy);
				// Purely horizontal scroll events are ignored.
				if (dy == 0) return;
				// The position is saved only once the parent is known. Until then each scroll
				// retries the lookup.
				if (parentListener != null) {
					int visibleItemCount = layoutManager.getChildCount();
					int totalItemCount = layoutManager.getItemCount();
					int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
					firstVisiblePosition = pastVisibleItems;
					Timber.d("visibleItemCount:%d totalItemCount:%d pastVisibleItems:%d", visibleItemCount, totalItemCount, pastVisibleItems);
					activity.setScrollPosition(getCurrentPosition(), pastVisibleItems);
				} else {
					getParentListener();
				}
			}

		});

		// Resets the presenter off the main thread. shutdown lets the queued task finish and then
		// releases the thread.
		ExecutorService reloadExecutor = Executors.newSingleThreadExecutor();
		reloadExecutor.execute(() -> reloadPresenter());
		reloadExecutor.shutdown();

		resultObserver = item -> onItemSelected((PuzzleItem) item);
		// Registered with the app instance and removed in onDestroyView, so each view creation
		// adds exactly one listener.
		activity.getAppInstance().addEventListener(resultObserver);

		PrefStore prefs = PrefStore.getPuzzlePrefs(requireActivity().getApplicationContext());
		// The promotion header is skipped while the tutorial is active or the tutorial-running
		// preference is set.
		if (!PlayableTutorialHelper.isTutorialActive(activity.getApplication())
				&& !prefs.getBoolean("is_running_playable_tutorial", false)) {
			showPromotionHeader();
		}
		// Caches the parent fragment reference.
		getParentListener();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = ListLayoutBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		// Unregisters first so no selection event reaches a presenter that is about to be
		// destroyed.
		activity.getAppInstance().removeEventListener(resultObserver);
		binding.list.setLayoutManager(null);
		binding.list.setAdapter(null);
		binding.setViewModel(null);
		// Destroys the presenter before its field is cleared, so the subclass presenter is still
		// reachable here.
		presenter.destroy();

		adapter = null;
		layoutManager = null;
		binding = null;
		presenter = null;
		this.parentListener = null;
		this.resultObserver = null;
		this.promotionView = null;
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		Timber.d("onPause pos:%d", getCurrentPosition());
		// The promotion view is unbound while paused and bound again in onResume.
		if (promotionView != null) promotionView.unbindItem();
		super.onPause();
	}

	@Override
	public void onResume() {
		Timber.d("onResume pos:%d", getCurrentPosition());
		super.onResume();
		if (promotionView != null) promotionView.bindItem();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void scrollToTop() {
		RecyclerView.LayoutManager lmgr = binding.list.getLayoutManager();
		// The layout manager is null once onDestroyView has detached it.
		if (lmgr != null) {
			((GridLayoutManager) lmgr).scrollToPositionWithOffset(0, 0);
		}
	}

	public void refreshPromotion() {
		// Skipped while the playable tutorial is active.
		if (promotionView != null && !PlayableTutorialHelper.isTutorialActive(activity.getApplication())) {
			promotionView.onVisibilityChanged();
		}
	}

	public void pausePresenter() {
		if (presenter != null) {
			presenter.reset();
		}
	}

	public void reloadAsync() {
		// Each call uses a fresh single-thread executor, so overlapping calls may run their
		// refreshes concurrently.
		ExecutorService refreshExecutor = Executors.newSingleThreadExecutor();
		refreshExecutor.execute(() -> refreshPresenter());
		refreshExecutor.shutdown();
	}

	@Override
	public void onListChanged() {
		// The parent tab is only refreshed while the subclass reports a running tutorial.
		if (parentListener != null && isTutorialRunning()) {
			parentListener.refreshCurrentTab();
		}
	}

}
