/*
 * Collects the Google Advertising Id when a controller is set. onEnable checks that the Play
 * Services advertising id client class is available and, if so, enqueues one task that waits on
 * the common dependency and runs on the IO thread type. The task stays in the module queue until
 * setController marks the module enabled and flushes it to the controller's task manager.
 */
package com.kochava.measurement.googletracking;

import java.util.Arrays;
import java.util.List;

import com.kochava.measurement.base.modules.internal.Module;

import unnamed.AdvertisingIdTask;
import unnamed.ClassUtil;
import unnamed.GoogleTrackingApi;
import unnamed.GoogleTrackingInstance;
import unnamed.GoogleTrackingLogging;
import unnamed.LogDispatcher;
import unnamed.Logger;
import unnamed.Logging;
import unnamed.ModuleController;
import unnamed.TaskIds;
import unnamed.ThreadType;

/**
 * Controller module for Google Tracking. Collects the
 * Google Advertising Id.
 * <p>
 * Requires
 * <ul>
 *     <li>Google Play Services Advertising Id client</li>
 * </ul>
 */

public final class GoogleTracking
        extends Module<ModuleController>
        implements GoogleTrackingApi
{
    public static final Logger log;

    static {
        final LogDispatcher loggerFactory = Logging.dispatcher;
        log = new Logger(2, "GoogleTracking", "GoogleTracking");
    }

    /**
     * @return Accessor for the module.
     */
    public static GoogleTrackingApi getInstance() {
        return GoogleTrackingInstance.instance;
    }

    public GoogleTracking(final Logger logger) {
        super(logger);
    }

    @Override
    public final void onEnable() {
        final Logger moduleLogger = GoogleTrackingLogging.logger;

        // Without the library no task is queued; a message is logged instead.
        if (ClassUtil.isClassAvailable("com.google.android.gms.ads.identifier.AdvertisingIdClient")) {
            final String name = AdvertisingIdTask.ID;
            final List<String> dependencies = Arrays.asList(new String[]{TaskIds.COMMON_DEPENDENCY});

            final AdvertisingIdTask task = new AdvertisingIdTask(name,
                    "",
                    dependencies,
                    1,
                    ThreadType.IO,
                    AdvertisingIdTask.LOGGER);
            // The interval is set before enqueue so the task reaches the controller already
            // configured.
            task.interval = 0L;

            enqueue(task);
        } else {
            GoogleTrackingLogging.logger.logMessage("Google Ads Identifier library is missing from the app, will not attempt to collect advertising identifier");
        }
    }

    /**
     * Disabling needs no cleanup here, because setController clears the unflushed queue after this
     * call.
     */
    @Override
    public final void onDisable() {
    }
}
