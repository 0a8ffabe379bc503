/*
 * Keeps the sound preferences as a lazily created singleton: sound effect and BGM on/off flags,
 * plus two lists of indexes into a string-array resource of BGM names. One list is for puzzle
 * screens and one for the others. getInstance loads the object from preferences or builds
 * defaults, then always reloads the names array. Every mutator that changes something writes the
 * object back as JSON under "sound_settings". Methods that index the names rely on getInstance
 * having filled them.
 */
package app.sound;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenrevik.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import timber.log.Timber;

import app.imaging.AppUtils;
import app.imaging.PrefStore;

/**
 * パズル画面とそれ以外の画面のBGM・効果音の有効/無効と、再生するBGMのリストを保存します。
 */
public class SoundSettings {

    /**
     * These flags and both lists are the stored state. The names array and the static fields are
     * set up in code instead.
     */
    @Expose
    @SerializedName("se_enable")
    private boolean seEnabled;

    @Expose
    @SerializedName("bgm_enable")
    private boolean bgmEnabled;

    @Expose
    @SerializedName("bgm_puzzle_enable")
    private boolean bgmPuzzleEnabled;

    /**
     * Holds positions into sounds, and both lists start with index 0 when built fresh.
     */
    @Expose
    @SerializedName("bgm_puzzle_type")
    private List<Integer> puzzleBgmTypes = new ArrayList<>();

    @Expose
    @SerializedName("bgm_type")
    private List<Integer> bgmTypes = new ArrayList<>();

    /**
     * Filled by loadSounds on every getInstance creation path, including deserialization, so
     * indexing it before getInstance has run fails.
     */
    private String[] sounds;

    /**
     * Set by getInstance before the constructor runs, because the constructor and save both read
     * it.
     */
    private static PrefStore store;

    private static SoundSettings instance;

    private SoundSettings(Context context) {
        Resources r = context.getResources();
        // When AppUtils.hasPostTimestamp reports true, all three flags start off. Otherwise they
        // come from boolean resources.
        boolean isNew = AppUtils.hasPostTimestamp(store);
        seEnabled = isNew ? false : r.getBoolean(R.bool.c);
        bgmPuzzleEnabled = isNew ? false : r.getBoolean(R.bool.b);
        bgmEnabled = isNew ? false : r.getBoolean(R.bool.a);
        puzzleBgmTypes.add(0);
        bgmTypes.add(0);

        Executor executor = AsyncTask.SERIAL_EXECUTOR;
        // The first save runs on AsyncTask's serial executor, so the constructor returns before
        // the defaults are written.
        executor.execute(this::save);
    }

    private void loadSounds(Context context) {
        Resources r = context.getResources();
        sounds = r.getStringArray(R.array.q);
    }

    /**
     * Serializes this object and commits it straight away. Being synchronized keeps it from
     * overlapping with the synchronized list mutators.
     */
    private synchronized void save() {
        String json = store.putExposedObject("sound_settings", this);
        store.commit();
        Timber.d("sound:%s", json);
    }

    /**
     * A stored object is reused when present, and only a missing one triggers the default
     * constructor. Either way loadSounds runs once.
     */
    public static SoundSettings getInstance(Context context) {
        if (store == null) {
            store = PrefStore.getPuzzlePrefs(context);
        }
        if (instance == null) {
            instance = store.getObject("sound_settings", SoundSettings.class);
            if (instance == null) {
                instance = new SoundSettings(context);
            }
            instance.loadSounds(context);
        }
        return instance;
    }

    public synchronized void addBgm(Integer index) {
        // Accepts only indexes from 0 to sounds.length - 1 that are not already listed. With five
        // names, 5 and -1 are rejected, and a duplicate is ignored without a save.
        if (index >= 0 && sounds.length > index && !hasBgm(index)) {
            bgmTypes.add(index);
            save();
        }
    }

    public synchronized void addPuzzleBgm(Integer index) {
        if (index >= 0 && sounds.length > index && !hasPuzzleBgm(index)) {
            puzzleBgmTypes.add(index);
            save();
        }
    }

    public void disableAll() {
        seEnabled = false;
        bgmPuzzleEnabled = false;
        bgmEnabled = false;
        save();
    }

    public List<String> getBgmNames() {
        List<String> names = new ArrayList<>();
        for (Integer seed : bgmTypes) {
            // Each stored index maps to its name, in list order.
            names.add(sounds[seed]);
        }
        return names;
    }

    public List<String> getPuzzleBgmNames() {
        List<String> names = new ArrayList<>();
        for (Integer seed : puzzleBgmTypes) {
            names.add(sounds[seed]);
        }
        return names;
    }

    public boolean isBgmEnabled() {
        return bgmEnabled;
    }

    public List<String> getEnabledBgmNames() {
        List<String> names = new ArrayList<>();
        // Returns an empty list while BGM is disabled, even if indexes are stored.
        if (bgmEnabled) {
            for (Integer seed : bgmTypes) {
                names.add(sounds[seed]);
            }
        }
        return names;
    }

    public boolean isBgmPuzzleEnabled() {
        return bgmPuzzleEnabled;
    }

    public List<String> getEnabledPuzzleBgmNames() {
        List<String> names = new ArrayList<>();
        if (bgmPuzzleEnabled) {
        for (Integer seed : puzzleBgmTypes) {
                names.add(sounds[seed]);
            }
        }
        return names;
    }

    public boolean isSeEnabled() {
        return seEnabled;
    }

    public boolean hasBgm(Integer index) {
        return bgmTypes.contains(index);
    }

    public boolean hasPuzzleBgm(Integer index) {
        return puzzleBgmTypes.contains(index);
    }

    public boolean hasAnyBgm() {
        // Requires both the flag and at least one stored index.
        return bgmEnabled && bgmTypes.size() > 0;
    }

    public boolean hasAnyPuzzleBgm() {
        return bgmPuzzleEnabled && puzzleBgmTypes.size() > 0;
    }

    public synchronized void removeBgm(Integer index) {
        if (hasBgm(index)) {
            // Because index is an Integer, this removes the value, not the position. Removing 3
            // from [0, 3] leaves [0].
            bgmTypes.remove(index);
            save();
        }
    }

    public synchronized void removePuzzleBgm(Integer index) {
        if (hasPuzzleBgm(index)) {
            puzzleBgmTypes.remove(index);
            save();
        }
    }

    public void setBgmEnabled(boolean enabled) {
        // Saves only on an actual change, so repeating the same value writes nothing.
        if (enabled != bgmEnabled) {
            bgmEnabled = enabled;
            save();
        }
    }

    public void setBgmPuzzleEnabled(boolean enabled) {
        if (enabled != bgmPuzzleEnabled) {
            bgmPuzzleEnabled = enabled;
            save();
        }
    }

    public void setSeEnabled(boolean enabled) {
        if (enabled != seEnabled) {
            seEnabled = enabled;
            save();
        }
    }

    /**
     * Turns everything on and rebuilds both lists by name. With sounds = [bgm_music1, bgm_music3,
     * bgm_rain], the puzzle list becomes [0, 2] and the other list [1]. Names missing from the
     * array leave a list empty.
     */
    public synchronized void resetDefaults() {
        seEnabled = true;
        bgmPuzzleEnabled = true;
        bgmEnabled = true;
        puzzleBgmTypes.clear();
        bgmTypes.clear();

        for (int i = 0; i < sounds.length; i++) {
            if (sounds[i].equals("bgm_music1") || sounds[i].equals("bgm_rain")) {
                puzzleBgmTypes.add(i);
            }
            if (sounds[i].equals("bgm_music3")) {
                bgmTypes.add(i);
            }
        }
        save();
    }
}
