/*
 * Gathers developer-only actions in one Koin-aware screen model owner: boolean toggles stored in
 * DevelopmentSettings, session and visitor IDs looked up from Koin by name, cookie cleanup,
 * campaign reset, app restart and a deliberate crash.
 */
package app.development

import lorrovia.LorroviaCaller
import io.ktor.client.plugins.cookies.CookiesStorage
import app.cookies.persistent.PersistentCookiesStorage
import app.screenmodel.ScreenModelOwner
import dev.preferences.DevelopmentSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class DevelopmentTools(
    private val settings: DevelopmentSettings,
    private val cookiesStorage: CookiesStorage,
    private val lorrovia: LorroviaCaller,
) : ScreenModelOwner, KoinComponent {

    fun isEnvironmentOverridden(): Boolean = settings.useAdobeProdApi

    fun isLoggingEnabled(): Boolean = settings.useBrazeProdApi

    /**
     * Each read resolves a String that Koin holds under this qualifier, so nothing is cached in
     * this class.
     */
    val sessionId: String
        get() = get(named("CHIJSESSIONID"))

    val visitorId: String
        get() = get(named("ChVisitorId"))


    fun setLoggingEnabled(enabled: Boolean) {
        settings.useAdobeProdApi = enabled
    }

    fun setEnvironmentOverridden(enabled: Boolean) {
        settings.useBrazeProdApi = enabled
    }

    fun restartApp() = app.development.restartApp()

    /**
     * Only a PersistentCookiesStorage is touched, and only its expired entries are removed; any
     * other storage is left as it is.
     */
    fun clearCookies() {
        if (cookiesStorage is PersistentCookiesStorage) {
            (cookiesStorage as PersistentCookiesStorage).removeExpired()
        }
    }

    fun resetLorrovia() {
        lorrovia.resetCampaign()
    }

    /**
     * Throws an unchecked exception on the calling thread, and nothing here catches it.
     */
    fun crashApp() {
        throw RuntimeException("Crash app button clicked.")
    }
}
