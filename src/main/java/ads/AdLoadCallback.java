package ads;

/**
 * Told when a SCAR ad has loaded; failures go to the adapter's error handler instead.
 */
public interface AdLoadCallback {
    void onAdLoaded();
}
