package app.auth

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.drabenix.android.prefs.ConfigPreferences
import com.drabenix.androidcommon.util.EnvironmentUrls
import app.di2.HasKoin
import app.di2.SettingsKoinComponent
import org.koin.core.qualifier.named
import app.environment.EnvironmentPreferences
import app.environment.getCurrentEnvironmentSync
import app.value.TypeValue

/**
 * Resolves configurable URLs, falling back to string resources and resolving relative URLs
 * against the current environment.
 */
internal class UrlResolver(
    private val context: Context,
    private val environmentPreferences: EnvironmentPreferences
) : HasKoin {
    private val preferences = ConfigPreferences(context)
    /**
     * Resolved once at construction from Koin under the "appVersion" qualifier. It comes from the
     * settings scope when this is a SettingsKoinComponent, and from the root scope otherwise.
     */
    private val environment: String = (this as Any).let { component ->
        if (component is SettingsKoinComponent) component.settings else koin.scopeRegistry.rootScope
    }.get(
        String::class,
        named("appVersion"),
        null
    )

    fun getAbsoluteUrl(key: String, urlId: Int, appendSource: Boolean): String {
        val urlLocal = resolveUrl(key, urlId, false)
        val uri = Uri.parse(urlLocal)
                // Only relative URLs are joined to the current environment's base. Absolute ones,
                // including configured overrides, are returned as they are.
                val absoluteUrl = if (uri.isRelative) {
            EnvironmentUrls.buildUrl(environmentPreferences.getCurrentEnvironmentSync(), urlLocal)
        } else {
            urlLocal
        }
        return if (appendSource) appendSourceParam(absoluteUrl) else absoluteUrl
    }

    fun getUrlWithFallback(key: String, urlId: Int): String {
        var url: String? = this.preferences.configurations.urls[key]
        if (url == null) {
            url = context.getString(urlId)
        }
        // Unlike resolveUrl, this always tries to add the source parameter.
        return appendSourceParam(url)
    }

    fun resolveUrl(key: String, urlId: Int, appendSource: Boolean): String {
        // A configured URL under key takes precedence over the string resource urlId.
        var url: String = this.preferences.configurations.urls[key] ?: context.getString(urlId)
        if (appendSource) {
            url = appendSourceParam(url)
        }
        return url
    }

    private fun appendSourceParam(url: String): String {
        // The source parameter is only added to URLs of the current environment
        if (!url.startsWith(EnvironmentUrls.getEnvironmentUrl(environmentPreferences.getCurrentEnvironmentSync()))) return url
        // With environment "1.2" this appends "?source=android1v2" ("&source=android1v2" if url has a query).
        val concat = TextUtils.concat(url, if (url.contains('?')) "&source=android" else "?source=android", environment.replace('.', 'v'))
        return concat.toString()
    }

    companion object UrlCompanion {
        private val urlKeys: Map<String, String> = mapOf(
            "membership_level_member" to "membership-level-member",
            "membership_level_gold" to "membership-level-gold",
            "membership_level_diamond" to "membership-level-diamond",
            "membership_level_platinum" to "membership-level-platinum",
            "learn_more_gift_cards" to "cp-gift-cards",
            "customer_support_numbers" to "phone-support",
            "customer_support_numbers_elite" to "phone-support-elite",
            "terms_of_use" to "terms-of-use",
        )

        @JvmStatic
        fun getUrl(urlKey: String): String? {
            // Returns null for keys that are not in urlKeys.
            return urlKeys[urlKey]
        }
    }
}
