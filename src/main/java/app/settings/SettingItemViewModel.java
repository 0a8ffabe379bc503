/*
 * Data-binding model for one settings row that turns a tap into the matching action. It copies the
 * row's title and summary into observable fields when built, and onItemClick switches on the row's
 * kind. Most kinds start a settings screen and log a view-item analytics event. The cache entry
 * instead sends cache directory info, shows a one-button notice and clears the ad cache on an IO
 * coroutine.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwnerKt;

import com.fenrevik.R;
import com.fenrevik.ad.AdUtilsKt;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.main.settings.contact.SettingsContactActivity;
import com.fenrevik.main.settings.detail.SettingsDetailActivity;
import com.fenrevik.sound.SoundActivity;

import app.imaging.AnalyticsEvents;

import settingitems.SettingRow;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import sound.BgmTrack;

public class SettingItemViewModel extends BaseObservable {
    public final ObservableField<SettingRow> type = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> summary = new ObservableField<>();

    private final MainTabActivity activity;

    /**
     * SettingsAdapter builds a fresh model on every bind, so the copied title and summary reflect
     * the row at that moment.
     */
    SettingItemViewModel(MainTabActivity activity, SettingRow row) {
        this.activity = activity;
        SettingRow obj = row;
        this.type.set(obj);
        this.title.set(obj.title);
        this.summary.set(obj.summary);
    }

    public void onItemClick() {
        // The tap sound plays on every click, including kinds the switch ignores.
        activity.playTapSound();

        SettingRow selection = type.get();
        // The constructor always sets type, so requireNonNull fails only if something later clears
        // the field.
        SettingRow.SettingKind kind = Objects.requireNonNull(selection).kind;
        switch (kind) {
            case AGREEMENT: {
                SettingsDetailActivity.start(activity, SettingsDetailActivity.DetailType.Agreement);
                AnalyticsEvents.logViewItem(activity, "Settings Agreement");
                break;
            }
            case POLICY: {
                SettingsDetailActivity.start(activity, SettingsDetailActivity.DetailType.Policy);
                AnalyticsEvents.logViewItem(activity, "Settings Policy");
                break;
            }
            case FAQ: {
                // FAQ starts no screen of its own here; it hands off to the activity's
                // onLoadFinished.
                activity.onLoadFinished();
                AnalyticsEvents.logViewItem(activity, "Settings FAQ");
                break;
            }
            case CONTACT: {
                SettingsContactActivity.start(activity);
                AnalyticsEvents.logViewItem(activity, "Settings Contact");
                break;
            }
            case CACHE: {
                // The directory info is sent before the clearing coroutine is launched. show()
                // does not block, so the clearing starts at once rather than waiting for the
                // button; the dialog only informs.
                AdUtilsKt.sendLogAdsCacheDirInfo(activity.getApplicationContext());

                // アドのキャッシュを削除（キャンセルは表示しない）
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getResources().getString(R.string.cache_confirm))
                        .setPositiveButton(R.string.f_yes, (dialog, which) -> onDialogConfirm(dialog, which))
                        .show();

                // clearAdCache runs through launch in the activity's lifecycle scope, so it is tied
                // to that activity's lifetime.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> clearAdCache(scope, continuation));
                break;
            }
            case SOUND: {
                SoundActivity.start(activity, BgmTrack.BgmCategory.OTHER);
                AnalyticsEvents.logViewItem(activity, "Sound");
                break;
            }
            case NOTIFICATION: {
                SettingsDetailActivity.start(activity, SettingsDetailActivity.DetailType.Notification);
                AnalyticsEvents.logViewItem(activity, "Settings Notification");
                break;
            }
            case ACCOUNT: {
                SettingsDetailActivity.start(activity, SettingsDetailActivity.DetailType.Account);
                AnalyticsEvents.logViewItem(activity, "Settings Account");
                break;
            }
            // Any other kind does nothing beyond the tap sound.
            default:
                break;
        }
    }

    /**
     * An AlertDialog button dismisses the dialog by itself, so this handler needs no body.
     */
    private static void onDialogConfirm(DialogInterface dialog, int which) {
        // "OK"だけの表示
    }

    /**
     * Fits the lambda shape that launch expects, handing the continuation straight to the Kotlin
     * suspend function.
     */
    private Object clearAdCache(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Passes on COROUTINE_SUSPENDED while the files are deleted, so the job ends after them.
        return AdUtilsKt.clearAdsCache(activity.getApplicationContext(), continuation);
    }

}
