/*
 * Holds the process-wide ExecutorFactory in a volatile static field, which starts out as a private
 * default factory that builds one-thread pools. Callers get the factory through getFactory. The
 * only assignment to currentFactory is its initializer.
 */
package app.executor;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider {
    private static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();

    /**
     * volatile, so a thread calling getFactory sees the latest write without locking.
     */
    private static volatile ExecutorFactory currentFactory = DEFAULT_FACTORY;

    /**
     * @return The currently-installed {@link ExecutorFactory}.
     */
    public static ExecutorFactory getFactory() {

        return currentFactory;
    }

    private static class DefaultExecutorFactory implements ExecutorFactory {
        @Override
        public ExecutorService newExecutor (ThreadFactory threadFactory,
                                            ExecutorMode executorMode) {
            // The mode does not change the pool: always a single thread
            return createExecutor(1, threadFactory,
                    executorMode);
        }

        /**
         * Builds a fixed-size pool whose idle core threads time out after 60 seconds.
         */
        @SuppressLint("ThreadPoolCreation")
        public ExecutorService createExecutor(int count,
                                              ThreadFactory threadFactory,
                                              ExecutorMode mode) {
            // Core and maximum size both equal count, and the queue is unbounded, so extra tasks
            // wait in the queue rather than adding threads. With count 1, tasks run one at a time
            // in the order they were submitted.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(count, count, 60,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
            // Lets even core threads exit after 60 idle seconds, so an idle pool holds no threads
            // and the next task starts a new one.
            executor.allowCoreThreadTimeOut(true);
            // Wraps the pool so callers can't cast it back to ThreadPoolExecutor and change its
            // sizes or timeout.
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}
