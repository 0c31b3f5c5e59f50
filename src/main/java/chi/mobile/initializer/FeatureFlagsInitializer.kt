/*
 * Initializes the shared FeatureFlags utility at startup; with no declared dependencies, App
 * Startup places no ordering on it.
 */
package chi.mobile.initializer

import android.content.Context
import androidx.startup.Initializer
import com.drabenix.androidcommon.util.FeatureFlags

class FeatureFlagsInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) = initializeFeatureFlags(context)

    fun initializeFeatureFlags(context: Context) {
        FeatureFlags.init(context, false)
    }
}
