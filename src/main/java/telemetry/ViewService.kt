/*
 * Loads, observes and checks caches for layout views keyed by view name, attributes and partner
 * cache config, and saves view and plugin state. Default helpers prepare the request attributes:
 * they add a color mode unless one is already set, strip the consent and page-init keys, parse the
 * page-init timestamp and build consent flags from the consent keys.
 */
package telemetry

import app.events2.ExperiencesViewState
import app.events2.PartnerCacheConfig
import app.events2.PluginViewState
import kotlinx.coroutines.flow.Flow
import network.init.ConsentFlags
import network.model.LayoutResponse

interface ViewService {
    val viewConfig: LayoutResponse

    fun observeView(
        viewName: String,
        attributes: Map<String, String>,
        partnerCacheConfig: PartnerCacheConfig,
        colorMode: String,
    ): Flow<LayoutResponse?>

    suspend fun hasCachedView(
        viewName: String,
        attributes: Map<String, String>,
        partnerCacheConfig: PartnerCacheConfig,
    ): Boolean

    /**
     * An existing "colormode" entry is left as it is, so a caller-supplied value wins; for
     * example, {colormode=dark} with "light" stays dark.
     */
    fun Map<String, String>.addColorMode(
        colorMode: String,
    ): Map<String, String> =
        if (containsKey("colormode")) {
            this
        } else {
            this + ("colormode" to colorMode)
        }

    suspend fun loadViewState(
        viewName: String,
        attributes: Map<String, String>,
        partnerCacheConfig: PartnerCacheConfig,
    ): ExperiencesViewState?

    suspend fun loadPlugin(
        viewName: String,
        attributes: Map<String, String>,
        partnerCacheConfig: PartnerCacheConfig,
        pluginId: String,
    ): PluginViewState?

    fun withoutConsentKeys(attributes: Map<String, String>?): Map<String, String> =
        attributes
            ?.filterKeys {
                // Drops the four consent keys and pageinit; a null map yields an empty map.
                it !in listOf(
                    "noFunctional",
                    "noTargeting",
                    "doNotShareOrSell",
                    "gpcEnabled",
                    "pageinit",
                )
            } ?: emptyMap()

    /**
     * Returns null when pageinit is missing or is not a valid Long, such as "12ab".
     */
    fun getPageInit(attributes: Map<String, String>): Long? =
        attributes["pageinit"]?.toLongOrNull()

    fun buildConsent(attributes: Map<String, String>): ConsentFlags? {
        // Consent flags are built only when at least one consent key is present; otherwise the
        // result is null.
        val hasConsent = listOf(
            "noFunctional",
            "noTargeting",
            "doNotShareOrSell",
            "gpcEnabled",
        ).intersect(attributes.keys).isNotEmpty()

        // Each flag is parsed strictly: only "true" or "false" give a value, so "TRUE" or "1"
        // becomes null.
        return if (hasConsent) {
            ConsentFlags(
                noFunctional = attributes["noFunctional"]?.toBooleanStrictOrNull(),
                noTargeting = attributes["noTargeting"]?.toBooleanStrictOrNull(),
                doNotShareOrSell = attributes["doNotShareOrSell"]?.toBooleanStrictOrNull(),
                gpcEnabled = attributes["gpcEnabled"]?.toBooleanStrictOrNull(),
            )
        } else null
    }

    suspend fun saveViewWithState(
        viewName: String,
        attributes: Map<String, String>,
        partnerCacheConfig: PartnerCacheConfig,
        viewState: PluginViewState,
    )

    suspend fun saveViewState(viewState: ExperiencesViewState)
}
