package sound;

import android.content.Context;
import android.media.MediaPlayer;

import timber.log.Timber;

/**
 * One looping background-music track (a raw resource) for SoundService. A track that can't be
 * opened (no such resource, unreadable data) gives a player whose play() reports false, so the
 * service registers only the tracks that really started.
 */
public class SoundPlayer {
    private MediaPlayer mediaPlayer;

    private SoundPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * MediaPlayer.create returns null when resId is 0 or the resource can't be prepared.
     */
    public static SoundPlayer create(Context context, int resId) {
        MediaPlayer mediaPlayer = resId == 0 ? null : MediaPlayer.create(context, resId);
        if (mediaPlayer == null) {
            Timber.w("SoundPlayer: raw resource %d can't be played", resId);
        }
        return new SoundPlayer(mediaPlayer);
    }

    /**
     * Starts the track looping from its beginning; true when playback started.
     */
    public boolean play() {
        if (mediaPlayer == null) {
            return false;
        }
        try {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            return true;
        } catch (IllegalStateException e) {
            Timber.w(e, "SoundPlayer: start failed");
            return false;
        }
    }

    /**
     * Stops playback and frees the player; later play() calls report false.
     */
    public void release() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
