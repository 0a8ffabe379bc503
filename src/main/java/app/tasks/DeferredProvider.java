package app.tasks;

import androidx.annotation.NonNull;

import com.google.firebase.annotations.DeferredApi;
import com.google.firebase.inject.Provider;

/**
 * Lets callers register a listener that receives a Firebase Provider for a value that becomes
 * ready later.
 */
public interface DeferredProvider<T> {
    /**
     * Registers a listener for the deferred result.
     */
    void whenReady(@NonNull DeferredListener<T> callback);

    interface DeferredListener<T> {
        @DeferredApi
        void onResult(Provider<T> result);
    }
}
