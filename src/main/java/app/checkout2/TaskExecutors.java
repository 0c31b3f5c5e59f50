/*
 * Holds four Executors that callers fetch by role: a background executor that runs tasks one at a
 * time on its own thread, two pool-backed executors, and one that posts to the main thread. The
 * no-argument constructor wires in the default implementations, and the other constructor accepts
 * any four Executors, such as direct ones that run commands inline.
 */
package app.checkout2;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutors {

    private final Executor backgroundExecutor;
    private final Executor taskExecutor;
    private final Executor secondaryTaskExecutor;
    private final Executor mainExecutor;

    public TaskExecutors() {
        // The task and secondary executors both delegate to AsyncTask.THREAD_POOL_EXECUTOR, so
        // work sent to either competes for the same pool.
        this(new SingleThreadExecutor(),
             new AsyncTaskExecutor(),
             new DefaultAsyncExecutor(),
             new MainThreadExecutor());
    }

    /**
     * Stores the given executors as they are; each getter returns the matching one unchanged.
     */
    public TaskExecutors(Executor backgroundExecutor,
                         Executor taskExecutor,
                         Executor secondaryTaskExecutor,
                         Executor mainExecutor) {
        this.backgroundExecutor = backgroundExecutor;
        this.taskExecutor = taskExecutor;
        this.secondaryTaskExecutor = secondaryTaskExecutor;
        this.mainExecutor = mainExecutor;
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public Executor getTaskExecutor() {
        return taskExecutor;
    }

    public Executor getSecondaryTaskExecutor() {
        return secondaryTaskExecutor;
    }

    public Executor getMainExecutor() {
        return mainExecutor;
    }

    private static class SingleThreadExecutor implements Executor {

        /**
         * Each instance owns one worker thread, so commands run in submission order, one at a
         * time.
         */
        private final Executor executor = Executors.newSingleThreadExecutor();

        public SingleThreadExecutor() {

        }

        @Override
        public void execute(Runnable command) {
            executor.execute(command);
        }
    }

    private static class AsyncTaskExecutor implements Executor {

        private Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

        @Override
        public void execute(Runnable command) {
            executor.execute(command);
        }
    }

    private static class DefaultAsyncExecutor implements Executor {

        private Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

        @Override
        public void execute(Runnable command) {
            executor.execute(command);
        }
    }

    private static class MainThreadExecutor implements Executor {

        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posts rather than running inline, so even when called on the main thread the command
            // runs on a later pass of the main looper.
            handler.post(command);
        }
    }
}
