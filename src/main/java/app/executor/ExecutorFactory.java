package app.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

import sns.TwitterPostRequest;

/**
 * Makes the executors work runs on; ExecutorProvider holds the one in use.
 */
public interface ExecutorFactory {

    @NonNull
    ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, TwitterPostRequest man);

    @NonNull
    ExecutorService newThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, TwitterPostRequest man);
}
