package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Lets the pool construction be swapped while callers still only ask for an executor by mode.
 */
public interface ExecutorFactory {

    /**
     * Create a new ExecutorService.
     * @param threadFactory The factory to use for creating threads.
     * @param mode The requested {@link ExecutorMode}.
     * @return A new ExecutorService.
     */

    ExecutorService newExecutor (ThreadFactory threadFactory,
                                 ExecutorMode mode);

}
