/*
 * Helpers for running work off the main thread and handing results back to it. createPool builds a
 * lazily started single-worker executor whose threads carry an Android scheduling priority.
 * executeAsync runs a Callable on any Executor and posts the result to the main handler.
 * submitWithTimeout blocks for a result until a deadline, and HandlerExecutor turns a Handler into
 * an Executor that rejects work once posting fails.
 */
package app.threading;

import android.os.Handler;

import app.pool2.PoolUtils;
import app.pool2.ValueConsumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class ThreadPools {
    static ThreadPoolExecutor createPool(String name, int priority, int keepAliveMillis) {
        ThreadFactory tf = new NamedThreadFactory(name, priority);

        // With a core size of zero and an unbounded queue, every task is queued and at most one
        // worker exists, so tasks run one at a time in submission order.
        // allowCoreThreadTimeOut(true) needs keepAliveMillis above zero or it throws
        // IllegalArgumentException; an idle worker exits after that delay.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, keepAliveMillis, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(), tf);
        pool.allowCoreThreadTimeOut(true);

        return pool;
    }

    static Executor createHandlerExecutor(Handler handler) {
        return new HandlerExecutor(handler);
    }

    static <T> void executeAsync(Executor pool, Callable<T> job, ValueConsumer<T> consumer) {
        // The handler is fetched on the calling thread at submission and captured by the task for
        // delivering the result.
        Handler h = MainHandlers.mainHandler();
        Runnable task = new CallableTask<>(h, job, consumer);
        pool.execute(task);
    }

    /**
     * Submit a task to the given pool and wait for its result up to the specified timeout.
     *
     * @param pool    pool that the task should be submitted to
     * @param job     the job to run
     * @param timeout timeout in milliseconds
     * @param <T>     type of the value returned from the job
     * @return value returned from the completed job
     * @throws InterruptedException if the wait was interrupted or the timeout elapsed
     */
    static <T> T submitWithTimeout(ExecutorService pool, Callable<T> job, int timeout) throws InterruptedException {
        Future<T> future = pool.submit(job);

        try {
            // A timeout comes out as an InterruptedException with the message "timeout". A failure
            // inside the job comes out as an unchecked RuntimeException that wraps the
            // ExecutionException.
            return future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw e;
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    private static class HandlerExecutor implements Executor {
        private final Handler handler;

        HandlerExecutor(Handler handler) {
            this.handler = PoolUtils.wrap(handler);
        }

        @Override
        public void execute(Runnable command) {
            // Handler.post returns false when its looper is quitting, and that is reported as the
            // standard executor rejection.
            if (!handler.post(PoolUtils.wrap(command))) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
        }
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private String name;
        private int    priority;

        NamedThreadFactory(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable, name, priority);
        }

        private static class PriorityThread extends Thread {
            private final int priority;

            PriorityThread(Runnable runnable, String name, int priority) {
                super(runnable, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // Process.setThreadPriority without a thread id applies to the calling thread, so
                // it has to run here on the new thread, before the runnable. The value is an
                // Android priority, not a java.lang.Thread priority.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }
    }

    private static class CallableTask<T> implements Runnable {
        private Callable<T>      callable;
        private ValueConsumer<T> callback;
        private Handler          handler;

        CallableTask(Handler handler, Callable<T> job, ValueConsumer<T> callback) {
            this.callable = job;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            T value = null;

            try {
                value = callable.call();
            } catch (Exception ignore) {
                // failures are swallowed; the callback then receives null
            }

            // An exception from the callable leaves value null, so the consumer is called even on
            // failure and receives null. The final copy lets the anonymous Runnable capture the
            // value.
            final T result = value;
            // notify the completion callback
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.accept(result);
                }
            });
        }
    }
}
