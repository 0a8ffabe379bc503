/*
 * Runs a four-choice puzzle for a prize: it shows the question and options, remembers the chosen
 * option, asks for confirmation, then sends the answer to the server and routes the outcome.
 * Tapping an option stores its text. Apply first checks a stored "deleted_user" flag and that an
 * answer was chosen, then shows a yes/no AlertDialog. Yes sets loading, makes the host dialog not
 * cancelable and enqueues an ApplyRequest through Retrofit. Any response or failure clears loading
 * again, then either shows a message or hands the result to the callback. detach clears the
 * callback, and the response handler checks for that before passing the result on.
 */
package app.prize.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.fenrevik.R;
import com.fenrevik.main.MainTabActivity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.PrefStore;
import app.net.ApiClient;

import user.UserAccount;

import app.model.ApplyRequest;
import model.ApplyResponse;
import model.CampaignPrize;

public class PuzzlePrizeViewModel extends BaseObservable {
    interface PuzzleCallback {
        void close();
        void onPrizeResponse(ApplyResponse response);
        void setCancelable(boolean cancelable);
    }

    @Bindable
    public final String title;
    @Bindable
    public final String option1;
    @Bindable
    public final String option2;
    @Bindable
    public final String option3;
    @Bindable
    public final String option4;

    private CampaignPrize prize;
    private MainTabActivity activity;
    private PuzzleCallback callback;
    /**
     * Indexes 0 to 3 hold the option texts, the same values copied into option1 to option4;
     * selectOption reads from here.
     */
    private String[] choices = new String[4];
    /**
     * Empty means no choice has been made yet, which onApplyClick rejects.
     */
    private String selectedAnswer;
    /**
     * An ObservableBoolean updates bound views on set without a separate property change
     * notification.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    PuzzlePrizeViewModel(MainTabActivity activity, PuzzleCallback callback, @NonNull CampaignPrize prize) {
        this.activity = activity;
        this.callback = callback;
        this.prize = prize;
        // Only the "sumisumi" campaign gets a question and options; any other campaign gets empty
        // strings for all five texts.
        if (prize.campaignName.equals("sumisumi")) {
            title = this.activity.getString(R.string.puzzle_question);
            choices[0] = this.activity.getString(R.string.puzzle_choice_1);
            choices[1] = this.activity.getString(R.string.puzzle_choice_2);
            choices[2] = this.activity.getString(R.string.puzzle_choice_3);
            choices[3] = this.activity.getString(R.string.puzzle_choice_4);
        } else {
            title = "";
            choices[0] = "";
            choices[1] = "";
            choices[2] = "";
            choices[3] = "";
        }
        option1 = choices[0];
        option2 = choices[1];
        option3 = choices[2];
        option4 = choices[3];
        selectedAnswer = "";
    }

    private void showLoading() {
        loading.set(true);
        // The callback may already be detached when a request starts or finishes, so it is checked
        // before use.
        if (callback != null) {
            callback.setCancelable(false);
        }
    }

    private void hideLoading() {
        loading.set(false);
        if (callback != null) {
            callback.setCancelable(true);
        }
    }

    public void onApplyClick() {
        activity.playTapSound();
        if (callback == null) return;
        // A stored "deleted_user" flag, false when absent, stops the apply before the answer is
        // checked.
        if (PrefStore.getPuzzlePrefs(activity).getBoolean("deleted_user", false)) {
            AppUtils.showMessageRes(activity, R.string.error_deleted_user);
            return;
        }
        if (selectedAnswer.equals("")) {
            AppUtils.showMessageRes(activity, R.string.error_no_answer);
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setMessage(activity.getString(R.string.confirm_answer_format, selectedAnswer));
            // No only plays a sound. The alert closes itself and the puzzle dialog stays open with
            // its choice kept.
            alert.setNegativeButton(R.string.button_no, (dialog, which) -> onNegativeClick(dialog, which));
            alert.setPositiveButton(R.string.button_yes, (dialog, which) -> onPositiveClick(dialog, which));
            alert.show();
        }
    }

    private void onNegativeClick(final DialogInterface dialog, final int which) {
        activity.playTapSound();
    }

    private void onPositiveClick(final DialogInterface dialog, final int which) {
        activity.playTapSound();
        // Loading is shown before the request, and both onResponse and onFailure clear it first,
        // so every outcome restores cancelling.
        showLoading();
        UserAccount account = activity.getAppInstance().getUserAccount();
        ApplyRequest request = new ApplyRequest();
        request.uuid = account.getUuid();
        request.prizeId = prize.prizeId;
        request.answer = selectedAnswer;
        ApiClient.getApi()
                .applyForPrize(request)
                .enqueue(new Callback<ApplyResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ApplyResponse> call, @NonNull Response<ApplyResponse> response) {
                        hideLoading();
                        if (response.isSuccessful() && response.body() != null) {
                            ApplyResponse result = response.body();
                            // Two status values are treated as errors: they show a message and do
                            // not call back. Any other value counts as a result. For example,
                            // "error_user" shows the deleted-user message and leaves the dialog
                            // open.
                            switch (result.status) {
                                case "error_apply_puzzle":
                                    AppUtils.showMessageRes(activity, R.string.error_cannot_apply);
                                    activity.getAppInstance().onRefresh();
                                    break;
                                case "error_user":
                                    AppUtils.showMessageRes(activity, R.string.error_deleted_user);
                                    break;
                                default:
                                    // The result goes to the host only if it is still attached,
                                    // but the Campaign_Apply event is logged either way.
                                    if (callback != null) {
                                        callback.onPrizeResponse(result);
                                    }
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("CampaignName", prize.campaignName);
                                    params.put("CampaignPrizeID", prize.prizeId);
                                    AnalyticsEvents.logEventWithParams(activity, "Campaign_Apply", params);
                                    break;
                            }
                        } else {
                            Timber.d("applyForPrize error:%s", response.errorBody());
                            // Reached for a non-2xx code or an empty body. A 503 shows the default
                            // message; anything else, such as a 500 or a 200 with no body, shows
                            // the network status.
                            if (response.code() == 503) {
                                AppUtils.showDefaultMessage(activity);
                            } else {
                                AppUtils.showNetworkStatus(activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApplyResponse> call, @NonNull Throwable t) {
                        // Covers failures where no usable response arrives, such as no connection
                        // or a body that cannot be converted.
                        hideLoading();
                        Timber.d("applyForPrize failure:%s", t.getMessage());
                        AppUtils.showNetworkStatus(activity);
                    }
                });
    }

    public void dismiss() {
        callback.close();
    }

    public void detach() {
        callback = null;
    }

    public void selectOption(int num) {
        // num must be 0 to 3 or the array access throws; selectOption(2) stores choices[2], the
        // text shown as option3. For a non-"sumisumi" campaign every choice is empty, so apply
        // then reports no answer.
        activity.playTapSound();
        selectedAnswer = choices[num];
    }
}
