package sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import app.sound.SoundSettings;

/**
 * Short sound effects held in a SoundPool. Raw resources are registered with addSound, loaded
 * together by load(Context), then played by the id the pool assigned (getSoundId).
 */
public class BgmTrack {

    /**
     * The screen group a sound belongs to: the puzzle screen or every other screen. Sent between
     * activities as its ordinal ("bgm_type" extra), so the order must not change.
     */
    public enum BgmCategory {
        PUZZLE,
        OTHER
    }

    // effects over running music play a little lower than on a silent screen
    private static final float VOLUME_WITH_BGM = 0.8F;
    private static final float VOLUME_WITHOUT_BGM = 1F;

    private final SoundPool soundPool;
    // raw resource id -> pool sound id (0 until loaded)
    private final SparseIntArray soundIds = new SparseIntArray();

    public BgmTrack() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(attributes)
                .build();
    }

    /**
     * The volume factor for effects in a category: lowered while that category's music plays.
     */
    public static float volumeFor(SoundSettings settings, BgmCategory category) {
        boolean bgmPlaying = category == BgmCategory.PUZZLE ? settings.hasAnyPuzzleBgm() : settings.hasAnyBgm();
        return bgmPlaying ? VOLUME_WITH_BGM : VOLUME_WITHOUT_BGM;
    }

    /**
     * Registers a raw resource; it is loaded by the next load(Context).
     */
    public void addSound(int rawResId) {
        if (soundIds.indexOfKey(rawResId) < 0) {
            soundIds.put(rawResId, 0);
        }
    }

    /**
     * Loads every registered resource that is not loaded yet.
     */
    public void load(Context context) {
        for (int i = 0; i < soundIds.size(); i++) {
            if (soundIds.valueAt(i) == 0) {
                soundIds.setValueAt(i, soundPool.load(context, soundIds.keyAt(i), 1));
            }
        }
    }

    /**
     * The pool id of a registered raw resource; 0 (plays nothing) when it is not loaded.
     */
    public int getSoundId(int rawResId) {
        return soundIds.get(rawResId, 0);
    }

    public void play(int soundId, float volume) {
        if (soundId != 0) {
            soundPool.play(soundId, volume, volume, 1, 0, 1F);
        }
    }

    public void release() {
        soundPool.release();
        soundIds.clear();
    }
}
