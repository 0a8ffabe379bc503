/*
 * Shows a one-off help pager over the puzzle screen, choosing what to show from stored "already
 * shown" flags. launchIfNeeded picks at most one help type, marks it shown in PrefStore, and
 * starts this activity with the type's ordinal and both stage flags as extras. onCreate restores
 * the type and builds the pager. Releasing a touch fades the pager out; after a short delay
 * showHelpFromIntent calls launchIfNeeded again with the same flags and finishes, so several
 * pending helps appear one after another.
 */
package com.fenrevik.jigsaw.puzzle.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import pager.BaseHelpActivity;
import app.imaging.PrefStore;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.jigsaw.R;
import com.fenrevik.jigsaw.help.HelpActivity;

import timber.log.Timber;

public class PuzzleHelpActivity extends BaseHelpActivity {

	/**
	 * Ordinals travel through the intent. For every type except OPERATION, the ordinal is also the
	 * page index within the puzzle-type help category, so reordering constants changes which page
	 * is shown.
	 */
	private enum HelpType {
		ROTATION,
		PICTURE,
		DIFFICULT,
		NEW_ROTATION,
		PINCH_IN_OUT,
		OPERATION
	}

	/**
	 * Intent extra keys, written by launchIfNeeded and read back in onCreate and
	 * showHelpFromIntent.
	 */
	private static String helpTypeKey = "key_help_type";
	private static String rotationKey = "key_rotation";
	private static String pinchInOutKey = "key_pinch_in_out";

	/**
	 * Set in onCreate and read by the adapter, getPageCount and getHelpCategoryIndex.
	 */
	private HelpType helpType;

	private class HelpPagerAdapter extends BaseHelpActivity.HelpAdapter {

		HelpPagerAdapter(FragmentActivity fragmentActivity) {
			super(fragmentActivity);
		}

		@Override
		public Fragment getItem(int page) {
			// OPERATION pages map straight through. Any other type has a single page fixed by its
			// ordinal, e.g. PINCH_IN_OUT always requests item 4 whatever page is asked.
			if (helpType == HelpType.OPERATION) {
				return super.getItem(page);
			}
			return super.getItem(helpType.ordinal());
		}
	}

	private void goToPage(int page) {
		// Out-of-range requests are ignored, so next on the last page and previous on the first do
		// nothing.
		if (page >= 0 && getPageCount() > page) {
			binding.pager.setCurrentItem(page);
		}
	}

	private void scheduleShowHelp() {
		// Delay in milliseconds after the fade ends before the follow-up check runs.
		new Handler().postDelayed(() -> showHelpFromIntent(), 150);
	}

	private void showHelpFromIntent() {
		Intent startIntent = getIntent();
		boolean rotation = startIntent.getBooleanExtra(PuzzleHelpActivity.rotationKey, false);
		boolean isPinchInOutOn = startIntent.getBooleanExtra(PuzzleHelpActivity.pinchInOutKey, false);
		// The flags are checked against the preferences just updated, so no help repeats. For
		// example, after OPERATION with rotation true, this call yields NEW_ROTATION, while pinch
		// help was already marked together with operation.
		launchIfNeeded(this, rotation, isPinchInOutOn);
		finish();
	}

	public static void launchIfNeeded(Activity activity, boolean isNewStageWithRotation, boolean isNewStageWithPinchInOut) {
		HelpType helpType = null;
		PrefStore preferences = PrefStore.getPuzzlePrefs(activity);
		// The order of checks sets priority: a first-ever launch always shows OPERATION and also
		// marks pinch help as seen, and rotation wins over pinch when both are new.
		if (!preferences.getBoolean("help_is_shown_operation", false)) {
			helpType = HelpType.OPERATION;
			// Flags are written before launching, so a help counts as shown even if the user
			// leaves at once.
			preferences.putBoolean("help_is_shown_operation", true);
			preferences.putBoolean("help_is_shown_pinch_in_out", true);
		} else if (isNewStageWithRotation && !preferences.getBoolean("help_is_shown_rotation", false)) {
			helpType = HelpType.NEW_ROTATION;
			preferences.putBoolean("help_is_shown_rotation", true);
		} else if (isNewStageWithPinchInOut && !preferences.getBoolean("help_is_shown_pinch_in_out", false)) {
			helpType = HelpType.PINCH_IN_OUT;
			preferences.putBoolean("help_is_shown_pinch_in_out", true);
		}

		if (helpType != null) {
			Intent intent = new Intent(activity, PuzzleHelpActivity.class);
			intent.putExtra(helpTypeKey, helpType.ordinal());
			intent.putExtra(rotationKey, isNewStageWithRotation);
			intent.putExtra(pinchInOutKey, isNewStageWithPinchInOut);
			BaseActivity.launchActivity(activity, intent, 258);
		}
	}

	@Override
	public void close() {
		ViewCompat.animate(binding.pager)
				.alpha(0)
				.setDuration(150)
				.setInterpolator(new DecelerateInterpolator())
				.withEndAction(() -> scheduleShowHelp());
	}

	@Override
	protected BaseHelpActivity.HelpAdapter createAdapter() {
		return new HelpPagerAdapter(this);
	}

	@Override
	protected int getPageCount() {
		if (helpType == HelpType.OPERATION) {
			int operationHelpCategoryIndex = HelpActivity.HelpCategory.OPERATION.ordinal();
			// The operation page count comes from the per-category resource array, indexed by the
			// HelpActivity category ordinal.
			return getResources().getIntArray(R.array.help_count_per_category)[operationHelpCategoryIndex];
		} else {
			return 1;
		}
	}

	@Override
	protected int getHelpCategoryIndex() {
		if (helpType == HelpType.OPERATION) {
			return HelpActivity.HelpCategory.OPERATION.ordinal();
		}
		return HelpActivity.HelpCategory.PUZZLE_TYPE.ordinal();
	}

	@Override
	public void next() {
		goToPage(binding.pager.getCurrentItem() + 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.setStatusBarColor(ContextCompat
					.getColor(this, R.color.dialog_status_bar));
		}

		// A missing extra defaults to OPERATION; an index beyond the enum would throw here.
		int helpTypeIndex = getIntent().getIntExtra(helpTypeKey, HelpType.OPERATION.ordinal());
		helpType = HelpType.values()[helpTypeIndex];
		// helpType is assigned before the adapter is attached, because getItem reads it.
		binding = DataBindingUtil.setContentView(this, R.layout.puzzle_help_activity);
		binding.pager.setAdapter(createAdapter());

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		Timber.d("onTouchEvent:%s", motionEvent.getAction());
		// Only the release of a touch closes the help; returning true consumes every event.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			close();
		}
		return true;
	}

	@Override
	public void previous() {
		goToPage(binding.pager.getCurrentItem() - 1);
	}
}
