/*
 * Lazily injects from Koin the cookie storage, the app version string and the environment
 * preferences, each on first access.
 */
package chi.mobile.network.http.plugin

import app.environment.EnvironmentPreferences
import io.ktor.client.plugins.cookies.CookiesStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class PluginDependencies : KoinComponent {

    val clientEngine: CookiesStorage by inject()

    /**
     * Resolved by the "appVersion" qualifier rather than by type alone.
     */
    val appVersion: String by inject(named("appVersion"))

    val sessionStore: EnvironmentPreferences by inject()

}
