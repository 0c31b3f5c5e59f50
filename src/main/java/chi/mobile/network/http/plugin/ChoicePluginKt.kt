/*
 * Adds identification headers to each outgoing request of a Ktor client. The requestor, platform,
 * mobile flag and app version come from the plugin configuration at install time. The visitor and
 * session values are looked up for each request URL, and one content-environment header depends on
 * the session store's current environment and stack.
 */
package chi.mobile.network.http.plugin

import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import app.environment.getCurrentEnvironmentAndStackSync
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.headers

val ChoicePlugin = createClientPlugin("Choice", ::PluginDependencies) {
    val client = pluginConfig.clientEngine
    val appVersion = pluginConfig.appVersion
    // For example, an appVersion of 5.2.0 gives the requestor android-5.2.0.
    val requestor = "${platformName}-${pluginConfig.appVersion}"
    val sessionStore = pluginConfig.sessionStore

    onRequest { request, _ ->
        val uri = request.url.build()
        // The visitor and session cookies are forwarded as headers
        val chCookies = client.get(uri)
        val chVisitorId =
            chCookies.firstOrNull { cookie -> cookie.name == "ChVisitorId" }?.value ?: ""
        val chiJsessionId =
            chCookies.firstOrNull { cookie -> cookie.name == "CHIJSESSIONID" }
                ?.value ?: ""

        request.headers {
            append("requestor", requestor)
            append("chvisitorid", chVisitorId)
            append("chijsessionid", chiJsessionId)
            append("platform", platformName)
            append("mobile-apps", "true")
            append("app-version", appVersion)
            // This is read on every request, so a change of environment applies to the next call.
            val (currentEnvironment, currentStack) = sessionStore.getCurrentEnvironmentAndStackSync()
            // The content environment header goes out only for the PROD and beta stack pair.
            if (currentEnvironment == Environment.PROD && currentStack == Stack.createBeta()) {
                append("mirivex-content-env", "aem:prod-publish")
            }
        }
    }
}
