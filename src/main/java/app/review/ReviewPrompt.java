/*
 * Shows a review request dialog gated by stored preferences and records the user's choice.
 * "review_status" defaults to "Y", becomes "N" after no-thanks or "D" after opening the store
 * page, and any value but "Y" stops showReviewDialog for good. showRegistrationDialog shows a
 * similar dialog with no gating and no no-thanks button. Each button handler plays a tap sound and
 * logs its own analytics event.
 */
package app.review;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.PrefStore;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import timber.log.Timber;

/**
 *  Show a dialog to ask user for a review
 */
public class ReviewPrompt
{
	private static void onNoThanksClicked(BaseActivity activity, PrefStore appPrefs, final DialogInterface dialog, final int i)
	{
		activity.playTapSound();
		// "N" blocks future prompts, since showReviewDialog only continues while the status is
		// "Y".
		appPrefs.putString("review_status", "N");
		AnalyticsEvents.logEvent(activity, "review_dialog_no_thanks_button_tap");
	}

	private static void onCancelClicked(final BaseActivity activity, final DialogInterface dialog, final int i)
	{
		// Cancel leaves the status untouched, so the prompt can return once the interval has
		// passed.
		activity.playTapSound();
		AnalyticsEvents.logEvent(activity, "review_dialog_cancel_button_tap");
	}

	private static void onReviewClicked(final BaseActivity activity, final PrefStore appPrefs, final DialogInterface dialog, final int i)
	{
		activity.playTapSound();
		AppUtils.openMarket(activity, activity.getPackageName());
		// "D" also ends future prompts from showReviewDialog.
		appPrefs.putString("review_status", "D");
		AnalyticsEvents.logEvent(activity, "review_dialog_review_button_tap");
	}

	private static void onRegistrationCancelClicked(final BaseActivity activity, final DialogInterface dialog, final int which)
	{
		activity.playTapSound();
		AnalyticsEvents.logEvent(activity, "review_registration_cancel_button_tap");
	}

	private static void onRegistrationReviewClicked(final BaseActivity activity, final PrefStore appPrefs, final DialogInterface dialog, final int which)
	{
		activity.playTapSound();
		AppUtils.openMarket(activity, activity.getPackageName());
		// This shares the "D" status with the review dialog, so a review made here also silences
		// showReviewDialog.
		appPrefs.putString("review_status", "D");
		AnalyticsEvents.logEvent(activity, "review_registration_review_button_tap");
	}

	/**
	 * Show dialog to ask user for a review.
	 * The dialog will not be shown if user has already made a review,
	 * or clicked no-thanks, or it was shown less than an hour ago.
	 *
	 * @param activity BaseActivity
	 */
	public static void showReviewDialog(final BaseActivity activity)
	{
		PrefStore appPrefs = PrefStore.getPuzzlePrefs(activity.getApplicationContext());

		// The flag counts as true when absent, so the dialog only appears once this preference has
		// been stored as false.
		if(appPrefs.getBooleanOrTrue("invalidate_review_for_already_installed_user")) return;
		if(!appPrefs.getStringOrDefault("review_status", "Y").equals("Y")) return;

		// An odd count is bumped to even and the method returns; an even count goes on and is left
		// unchanged here, e.g. 1 becomes 2 and returns, and the next call with 2 reaches the time
		// check.
		int reviewFreq = appPrefs.getIntOrDefault("review_freq", 0);
		int reviewTime = appPrefs.getIntOrDefault("review_time", 0);

		// Seconds since the epoch, narrowed to int; "review_time" is stored in the same unit
		// below.
		int currentTime = (int) (System.currentTimeMillis() / 1000);
		Timber.d("reviewHour:" + reviewTime + " currentTime:" + currentTime);

		if(appPrefs.getIntOrDefault("review_freq", 0) % 2 != 0) {
			appPrefs.putInt("review_freq", reviewFreq + 1);
			return;
		}

		// For example, review_time 1000 and currentTime 4000 give 3000 / 60 = 50 minutes, so
		// nothing is shown. A missing review_time of 0 gives a large interval, so the first prompt
		// passes.
		int intervalInMinutes = (currentTime - reviewTime) / 60;
		if(intervalInMinutes < 60) return;

		String appName = activity.getString(R.string.C);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.M3, appName));
		builder.setNegativeButton(R.string.K3, (d, w) -> onNoThanksClicked(activity, appPrefs, d, w) );
		builder.setNeutralButton(R.string.J3, (d, w) -> onCancelClicked(activity, d, w) );
		builder.setPositiveButton(R.string.L3, (d, w) -> onReviewClicked(activity, appPrefs, d, w) );
		builder.show();

		AnalyticsEvents.logEvent(activity, "show_review_dialog");
		// The timestamp is written once the dialog is shown, whichever button is later tapped, so
		// calls within the next 60 minutes return early.
		appPrefs.putInt("review_time", currentTime);
	}


	public static void showRegistrationDialog(final BaseActivity activity)
	{
		PrefStore appPrefs = PrefStore.getPuzzlePrefs(activity.getApplicationContext());
		// This method neither reads nor writes the gating preferences; the time is only logged.
		int currentTime = (int) (System.currentTimeMillis() / 1000);
		Timber.d("currentTime:%s", currentTime);
		String appName = activity.getString(R.string.C);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.M3, appName));
		builder.setNeutralButton(R.string.J3, (d, w) -> onRegistrationCancelClicked(activity, d, w));
		builder.setPositiveButton(R.string.L3, (d, w) -> onRegistrationReviewClicked(activity, appPrefs, d, w) );
		builder.show();
		AnalyticsEvents.logEvent(activity, "show_review_registration");
	}

// end of app.review.ReviewPrompt class
}
