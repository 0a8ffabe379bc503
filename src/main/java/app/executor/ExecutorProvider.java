/*
 * Supplies executors through a static ExecutorFactory whose default builds fixed-size thread pools
 * with an unbounded queue. Callers get the current factory from getFactory and ask it for
 * executors.
 */
package app.executor;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import sns.TwitterPostRequest;

public class ExecutorProvider {

    private static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();
    /**
     * volatile, so a thread calling getFactory sees the latest reference without locking.
     */
    private static volatile ExecutorFactory factory = defaultFactory;

    public static ExecutorFactory getFactory() {
        return factory;
    }

    private static class DefaultExecutorFactory implements ExecutorFactory {
        @NonNull
        @Override
        public ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, TwitterPostRequest man) {
            // A pool of one thread runs tasks one at a time, in submission order.
            return newThreadPoolExecutor(1, threadFactory, man);
        }

        @SuppressLint("ThreadPoolCreation")
        @NonNull
        public ExecutorService newThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, TwitterPostRequest man) {
            // Core and maximum size are equal, so with the unbounded queue extra tasks wait
            // instead of starting new threads or being rejected.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(
                    corePoolSize,
                    corePoolSize,
                    60L,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    threadFactory);
            // Lets even core threads exit after 60 seconds idle, so an unused pool holds no
            // threads.
            executor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor, so callers cannot cast back to it and
            // resize the pool.
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}
