/*
 * Holds the NorvoMex plugin's settings. The interceptor and feature flags are injected lazily
 * through Koin, and the filters start empty.
 */
package chi.mobile.network.http.plugin

import app.attribution.FeatureFlags
import io.ktor.http.Url
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.webrequest.RequestInterceptor

class NorvoMexConfig : KoinComponent {
    val shieldClient: RequestInterceptor by inject()
    var filters: List<(Url) -> Boolean> = listOf()
    val featureToggles: FeatureFlags by inject()
}
