/*
 * Application subclass that holds a static reference to an instance and fetches the current
 * Environment on request, keeping no other state.
 */
package app.resid;

import android.app.Application;
import app.di19.KoinLocator;
import app.environment.EnvironmentPreferences;
import app.environment.EnvironmentPreferencesKt;
import chi.mobile.environment.Environment;

public class MainApplication extends Application {

    private static MainApplication instance = null;

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * The only writer of the static holder; this class never calls it, so getInstance returns null
     * until some caller does.
     */
    public static void setInstance(MainApplication instance) {
        MainApplication.instance = instance;
    }

    public Environment getEnvironment() {
        // Resolves EnvironmentPreferences from KoinLocator on every call instead of caching it,
        // then hands it to getCurrentEnvironmentSync.
        return EnvironmentPreferencesKt.getCurrentEnvironmentSync(KoinLocator.get(EnvironmentPreferences.class));
    }
}
