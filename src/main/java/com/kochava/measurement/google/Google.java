/*
 * Collects device identifiers for measurement. When a controller is set, onEnable checks which
 * optional Google libraries are on the classpath and enqueues an install referrer task and an App
 * Set Id task for each one present. Because setController runs onEnable before it marks the module
 * enabled, these enqueue calls only fill the queue. The flush that follows then hands both tasks
 * to the controller's task manager.
 */
package com.kochava.measurement.google;

import java.util.Arrays;
import java.util.List;

import com.kochava.measurement.base.modules.internal.Module;

import unnamed.AppSetIdTask;
import unnamed.ClassUtil;
import unnamed.GoogleApi;
import unnamed.GoogleInstance;
import unnamed.GoogleLogging;
import unnamed.InstallReferrerTask;
import unnamed.LogDispatcher;
import unnamed.Logger;
import unnamed.Logging;
import unnamed.ModuleController;
import unnamed.TaskIds;
import unnamed.ThreadType;

/**
 * Controller module for Google. Collects:
 * <ul>
 *     <li>Google Play Services assigned App Set Identifier
 *     <li>Google Play Services Install Referrer
 * </ul>
 */
public final class Google
        extends Module<ModuleController>
        implements GoogleApi
{
    public static final Logger log;

    static {
        final LogDispatcher loggerFactory = Logging.dispatcher;
        log = new Logger(2, "Google", "Google");
    }

    /**
     * @return Accessor for the module.
     */
    public static GoogleApi getInstance() {
        return GoogleInstance.instance;
    }

    public Google(final Logger logger) {
        super(logger);
    }

    @Override
    public final void onEnable() {
        final Logger moduleLogger = GoogleLogging.logger;

        // A missing optional library only logs a message and skips its task, so the App Set Id
        // check below still runs.
        if (ClassUtil.isClassAvailable("com.android.installreferrer.api.InstallReferrerClient")) {
            enqueue(new InstallReferrerTask());
        } else {
            GoogleLogging.logger.logMessage("Google Install Referrer library is missing from the app, will not attempt to collect install referrer");
        }

        if (ClassUtil.isClassAvailable("com.google.android.gms.appset.AppSet")) {
            final String appSetIdKey = AppSetIdTask.ID;
            // The App Set Id task waits on the shared common dependency before it runs.
            final List<String> appSetIdDependencies = Arrays.asList(new String[]{TaskIds.COMMON_DEPENDENCY});

            final AppSetIdTask task = new AppSetIdTask(appSetIdKey,
                    "",
                    appSetIdDependencies,
                    1,
                    ThreadType.IO,
                    AppSetIdTask.LOGGER);
            task.actionType = 1;
            task.interval = 0L;

            enqueue(task);
        } else {
            GoogleLogging.logger.logMessage("Google App Set Identifier library is missing from the app, will not attempt to collect app set identifier");
        }
    }

    /**
     * Nothing to release here, because setController itself clears any tasks still queued when the
     * controller is removed.
     */
    @Override
    public final void onDisable() {
    }
}
