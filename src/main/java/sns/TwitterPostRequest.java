package sns;

/**
 * A post to Twitter. Its listener hears whether the post went through; executors made for it
 * (app.executor.ExecutorFactory) run its work.
 */
public class TwitterPostRequest {

    public interface Listener {
        void onThemeRefresh(boolean successful);
    }
}
