package app.sound;

/**
 * Told when the whole app comes to the foreground or goes to the background.
 */
public interface SoundListener {

    void onForeground();

    void onBackground();
}
