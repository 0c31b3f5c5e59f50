/*
 * Lists the deployment environments, each pairing a private short key with a public base URL. The
 * companion lazily injects environment preferences through Koin.
 */
package chi.mobile.environment

import app.environment.EnvironmentPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

enum class Environment(
    private val value: String,
    val baseUrl: String,
) {
    PROD("prod", "https://www.brand.example"),
    UAT("uat", "https://uat.brand.example"),
    QA("qa", "https://qa.brand.example"),
    EXT("ext", "https://ext.brand.example"),
    AWS("aws", ""),
    ;

    companion object : KoinComponent {
        private val environmentPreferences: EnvironmentPreferences by inject()
    }
}
