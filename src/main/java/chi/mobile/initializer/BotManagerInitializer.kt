/*
 * Runs at app startup through AndroidX App Startup. Only when the AkamaiBotManager feature flag
 * reads enabled does it start the CYFMonitor SDK, pointed at the URL for the current Environment.
 * All of its inputs come from Koin.
 */
package chi.mobile.initializer

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import app.attribution.isEnabledSync
import chi.mobile.environment.Environment
import com.akamai.botman.CYFMonitor
import com.drabenix.androidcommon.util.EnvironmentUrls
import com.drabenix.androidcommon.util.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Initializes the Akamai Bot Manager SDK if the feature flag is enabled.
 */
class BotManagerInitializer : Initializer<Unit>, KoinComponent {

    /**
     * Listing KoinInitializer makes App Startup run it first, so the get() calls below can
     * resolve.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(KoinInitializer::class.java)

    override fun create(context: Context) = initializeBotManager(context)

    fun initializeBotManager(context: Context) {
        val app = get<Application>()
        if (get<FeatureFlags>().isEnabledSync(FeatureFlag.AkamaiBotManager)) {
            if (Logger2.isEnabled()) CYFMonitor.setLogLevel(4)
            val environment = get<Environment>()
            // The SDK URL is derived from the Koin-provided Environment.
            val url = EnvironmentUrls.getEnvironmentUrl(environment)
            CYFMonitor.enableBackground()
            CYFMonitor.initializeSDK(app, url)
        }
    }
}
