/*
 * Koin component that serves as the plugin's configuration, lazily injecting the RequestLogger and
 * FeatureFlags.
 */
package chi.mobile.network.logger

import app.attribution.FeatureFlags
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class NetworkLoggerComponent : KoinComponent {
    val requestLogger: RequestLogger by inject()
    val dependency: FeatureFlags by inject()
}
