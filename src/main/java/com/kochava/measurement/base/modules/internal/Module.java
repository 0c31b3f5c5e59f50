package com.kochava.measurement.base.modules.internal;

import java.util.ArrayDeque;

import unnamed.Logger;
import unnamed.Logging;
import unnamed.ModuleController;
import unnamed.ModuleControllerImpl;
import unnamed.Task;

/**
 * Base class that all modules must inherit from.
 *
 * @param <T> Must be the type of the controlling module.
 */
public abstract class Module<T extends ModuleController> {
    public final ArrayDeque<Task> queue = new ArrayDeque<>();
    public final Object lock = new Object();
    public final Logger logger;
    public ModuleController controller;
    public boolean enabled = false;

    public Module(Logger logger) {
        this.logger = logger;
    }

    /**
     * Called when a module is given a controller.
     */
    public abstract void onEnable();

    /**
     * Called when a module's controller is cleared.
     */
    public abstract void onDisable();

    /**
     * Hands all queued tasks to the controller once it is set and the module is enabled.
     */
    public final void flushQueue() {
        // Reads the field once so every task in this pass goes to the same controller.
        final ModuleController currentController = controller;
        // Without a controller, or before enabling finishes, tasks stay queued for a later flush.
        if (currentController == null || !enabled) {
            return;
        }
        while (true) {
            Task task = queue.poll();

            // If the queue is empty, break.
            if (task == null) {
                break;
            }

            // If the hand-off throws, including when the controller is not a ModuleControllerImpl,
            // the task is logged and lost, since poll already removed it; the loop still drains
            // the rest.
            try {
                final ModuleControllerImpl controllerImpl = (ModuleControllerImpl) currentController;
                synchronized (controllerImpl) {
                    controllerImpl.taskManager.queueTask(task);
                }
            } catch (Throwable throwable) {
                logger.log(
                        5,
                        "flushQueue",
                        "unknown exception occurred");
                Logging.dispatcher.logThrowable(
                        5,
                        throwable,
                        logger.tag,
                        logger.name);
            }
        }
    }

    /**
     * @param task The task to place on the queue.
     */
    public final void enqueue(Task task) {
        synchronized (lock) {
            queue.offer(task);
            flushQueue();
        }
    }

    /**
     * @return The controller.
     */
    @SuppressWarnings("unchecked")
    public final T getController() {
        synchronized (lock) {
            return (T) controller;
        }
    }

    /**
     * @param controller The controller to set.
     */
    public final void setController(T controller) {
        synchronized (lock) {
            this.controller = controller;

            if (controller != null) {
                // onEnable runs while enabled is still false, so tasks it enqueues are held and
                // then handed off together by the flush below.
                onEnable();
                enabled = true;
                flushQueue();
            } else {
                // Clearing enabled first means tasks enqueued by onDisable are held, then
                // discarded by clear with all other pending tasks.
                enabled = false;
                onDisable();
                queue.clear();
            }
        }
    }
}
