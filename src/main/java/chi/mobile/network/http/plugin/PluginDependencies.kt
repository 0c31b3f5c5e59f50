package chi.mobile.network.http.plugin

import app.environment.EnvironmentPreferences
import oh0.e_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Each property resolves from Koin on first access, not at construction.
 */
class PluginDependencies : KoinComponent {

    val clientEngine: e_2 by inject()

    val appVersion: String by inject(named("appVersion"))

    val sessionStore: EnvironmentPreferences by inject()

}
