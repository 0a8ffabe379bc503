/*
 * Sends a tracked event once per point when the user's apply count and cleared-puzzle count meet a
 * condition read from Firebase Remote Config. The single instance registers itself on the puzzle
 * preferences in its constructor, so each later change to "apply_count_all" reruns
 * checkAndNotifyPoints. Each of the ten points uses three entries at the same index: a Remote
 * Config key holding its JSON condition, a preference flag recording that it was sent, and an
 * event token passed to AdjustPrizeEvents. Once a point's flag is true it is skipped on every
 * later check, so each event is sent at most once until those preferences are cleared.
 */
package app.nortador;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.fenrevik.jigsaw.FenreVikApplication;
import com.fenrevik.jigsaw.database.source.PuzzleBlockSource;

import analytics.AdjustPrizeEvents;

import app.imaging.PrefStore;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PointNotifier extends NotifierBase implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * These names are only written to the verbose log when the point at the same index is sent;
     * they play no part in the condition.
     */
    private static final String[] pointKeys = {
            "skyflag_cpe_point_1",
            "skyflag_cpe_point_2",
            "skyflag_cpe_point_3",
            "skyflag_cpe_point_4",
            "skyflag_cpe_point_5",
            "skyflag_cpe_point_6",
            "skyflag_cpe_point_7",
            "skyflag_cpe_point_8",
            "skyflag_cpe_point_9",
            "skyflag_cpe_point_10",
    };
    private final String remoteConfigKey;
    /**
     * All three arrays hold ten entries in step with pointKeys, and the loop in
     * checkAndNotifyPoints relies on that shared index order.
     */
    private final String[] sentFlagKeys = new String[10];
    private final String[] pointTitles = new String[10];
    private final String[] pointNames = new String[10];
    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * reference before the constructor's writes are visible to it.
     */
    private static volatile PointNotifier instance = null;

    @SuppressLint("Assert")
    private PointNotifier() {
        // Resources come from the application object, so FenreVikApplication must already have an
        // instance when getInstance is first called.
        Application app = FenreVikApplication.getInstance();
        Resources res = app.getResources();
        // This is the Remote Config key of the boolean that switches every point check on or off.
        remoteConfigKey = app.getResources().getString(2131952506);
        // Because registration happens here, building the singleton is what starts the automatic
        // checks on preference changes.
        PrefStore.getPuzzlePrefs(app).registerListener(this);

        // Remote Config keys holding the condition of each point
        pointNames[0] = res.getString(2131952508);
        pointNames[1] = res.getString(2131952510);
        pointNames[2] = res.getString(2131952511);
        pointNames[3] = res.getString(2131952512);
        pointNames[4] = res.getString(2131952513);
        pointNames[5] = res.getString(2131952514);
        pointNames[6] = res.getString(2131952515);
        pointNames[7] = res.getString(2131952516);
        pointNames[8] = res.getString(2131952517);
        pointNames[9] = res.getString(2131952509);

        // Preference flags marking points that were already sent
        sentFlagKeys[0] = "is_sent_skyflag_cpe_point_1";
        sentFlagKeys[1] = "is_sent_skyflag_cpe_point_2";
        sentFlagKeys[2] = "is_sent_skyflag_cpe_point_3";
        sentFlagKeys[3] = "is_sent_skyflag_cpe_point_4";
        sentFlagKeys[4] = "is_sent_skyflag_cpe_point_5";
        sentFlagKeys[5] = "is_sent_skyflag_cpe_point_6";
        sentFlagKeys[6] = "is_sent_skyflag_cpe_point_7";
        sentFlagKeys[7] = "is_sent_skyflag_cpe_point_8";
        sentFlagKeys[8] = "is_sent_skyflag_cpe_point_9";
        sentFlagKeys[9] = "is_sent_skyflag_cpe_point_10";

        // Event tokens tracked when a point is reached
        pointTitles[0] = res.getString(2131951707);
        pointTitles[1] = res.getString(2131951708);
        pointTitles[2] = res.getString(2131951709);
        pointTitles[3] = res.getString(2131951710);
        pointTitles[4] = res.getString(2131951711);
        pointTitles[5] = res.getString(2131951712);
        pointTitles[6] = res.getString(2131951713);
        pointTitles[7] = res.getString(2131951714);
        pointTitles[8] = res.getString(2131951715);
        pointTitles[9] = res.getString(2131951716);
    }

    /**
     * The unsynchronized check keeps later calls cheap, and the second check inside the lock stops
     * two threads that both saw null from building two instances, which would register two
     * listeners.
     */
    public static PointNotifier getInstance() {
        if (instance == null) {
            synchronized (PointNotifier.class) {
                if (instance == null) {
                    instance = new PointNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so two triggers cannot both read a point's sent flag as false and both track
     * its event before either one writes the flag.
     */
    synchronized public void checkAndNotifyPoints() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // When the switch is off nothing is read or written, and points reached meanwhile are
        // judged only against the counts at the next check.
        if (!remoteConfig.getBoolean(remoteConfigKey)) {
            return;
        }

        PrefStore userPref = PrefStore.getPuzzlePrefs(FenreVikApplication.getInstance());
        // Both counts are read once before the loop, so every point is compared against the same
        // snapshot.
        final int applyCount = userPref.getInt("apply_count_all");
        final int puzzleCount = PuzzleBlockSource.getInstance().countCleared();

        for (int index = 0; index < 10; index++) {
            // A point already marked as sent is skipped without reading its condition.
            if (userPref.getBoolean(sentFlagKeys[index], false)) {
                continue;
            }

            FirebaseRemoteConfigValue config = remoteConfig.getValue(pointNames[index]);
            try {
                // Each condition is a JSON object such as {"puzzle_clear":5,"apply":3}; a value
                // that is not JSON or lacks either field throws JSONException, and only that point
                // is skipped.
                JSONObject json = new JSONObject(config.asString());
                int master = json.getInt("puzzle_clear");
                int apply = json.getInt("apply");

                // A point fires when one count equals its threshold and the other has reached its
                // own. With puzzle_clear 5 and apply 3: puzzleCount 7 with applyCount 3 passes the
                // first clause, puzzleCount 5 with applyCount 4 passes the second, and puzzleCount
                // 7 with applyCount 4 passes neither.
                if ((master <= puzzleCount && apply == applyCount) ||
                        (master == puzzleCount && apply <= applyCount)) {
                    AdjustPrizeEvents.trackEventToken(pointTitles[index]);

                    Timber.v(pointKeys[index]);
                    // The flag is written only after the event is tracked; its key is not
                    // apply_count_all, so writing it does not rerun the check through the listener
                    // below.
                    userPref.putBoolean(sentFlagKeys[index], true);
                }
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only apply-count changes trigger a check here; nothing in this class reruns it when only
        // the cleared-puzzle count changes.
        if (key != null && key.equals("apply_count_all")) {
            checkAndNotifyPoints();
        }
    }
}
