/*
 * Registers the CMS dependency chain in Koin: an HTTP client configured for the stored
 * environment, a CmsProvider built on that client, and a CmsSource that wraps the provider. Each
 * is a single, so every consumer shares one instance of each. Resolving CmsSource pulls in
 * CmsProvider, which pulls in the qualified HttpClient, so changing the client's qualifier means
 * changing it in both places.
 */
package cms.service

import app.attribution.FeatureFlags
import app.cms.CmsSourceAdapter
import app.cms.HttpCmsProvider
import app.environment.EnvironmentPreferences
import app.environment.getCurrentStackForEnvironmentSync
import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import chi.mobile.network.http.plugin.ChoicePlugin
import chi.mobile.network.http.plugin.NorvoMexPlugin
import chi.mobile.network.http.plugin.BotManagerPlugin
import chi.mobile.network.logger.pluginKey
import co.touchlab.kermit.Logger
import co.touchlab.kermit.StaticConfig
import co.touchlab.kermit.platformLogWriter
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.cookie
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val CmsServiceModule: Module = module {
    declareServices()
}

private fun Module.declareServices() {
    includes(getEngineModule())
    // The named<CmsService>() qualifier keeps this client separate from any other HttpClient in
    // the graph; createCmsRemote must ask for the same qualifier.
    single<HttpClient>(named<CmsService>()) { params -> createHttpClient(this, params) }

    single<CmsProvider> { createCmsRemote(this) }

    single<CmsSource> { createCmsLocal(this) }
}

private fun createHttpClient(scope: Scope, params: ParametersHolder): HttpClient {
    val flags: FeatureFlags = scope.get(FeatureFlags::class, null, null)
    val userAgent: String = scope.get(String::class, named("userAgent"), null)
    val prefs: EnvironmentPreferences = scope.get(EnvironmentPreferences::class, null, null)

    // Determine environment and base URL
    val environment = runBlocking { prefs.getCurrentEnvironment() }
    // Every environment except AWS maps to a fixed host. For AWS, the stack's name goes into the
    // host, and require throws IllegalArgumentException if that stack is not Named, which makes
    // client creation fail.
    val baseUrl = when (environment) {
        Environment.AWS -> {
            val stack = prefs.getCurrentStackForEnvironmentSync(environment)
            require(stack is Stack.Named) { "AWS Stack must be Named" }
            "https://web-${stack.name}-local.dev.portal.example/"
        }
        Environment.QA -> "https://qa.portal.example/"
        Environment.UAT -> "https://uat.portal.example/"
        Environment.EXT -> "https://ext.portal.example/"
        Environment.PROD -> "https://www.portal.example/"
    }

    // Determine TAAB
    val taab = when (environment) {
        // For QA, UAT, EXT and PROD, the safe cast yields the Named stack's qualifier, or null if
        // the stack is not Named. AWS falls to else, so it never gets a TAAB.
        Environment.QA -> (prefs.getCurrentStackForEnvironmentSync(environment) as? Stack.Named)?.qualifier
        Environment.UAT -> (prefs.getCurrentStackForEnvironmentSync(environment) as? Stack.Named)?.qualifier
        Environment.EXT -> (prefs.getCurrentStackForEnvironmentSync(environment) as? Stack.Named)?.qualifier
        Environment.PROD -> (prefs.getCurrentStackForEnvironmentSync(environment) as? Stack.Named)?.qualifier
        else -> null
    }

    // A single logger tagged "Cms" that all requests made through this client share.
    val sharedLogger = Logger(
        config = StaticConfig(logWriterList = listOf(platformLogWriter())),
        tag = "Cms",
    )

    return HttpClient {
        install(ContentNegotiation) {
            json(
                json = Json {
                    // Response fields that the models lack are skipped instead of failing
                    // decoding, and isLenient accepts relaxed JSON.
                    ignoreUnknownKeys = true
                    isLenient = true
                }
            )
        }
        install(Logging) {
            // ALL logs headers and bodies, but CmsHttpLogger discards every message unless
            // LogServiceCalls is enabled.
            level = LogLevel.ALL
            logger = CmsHttpLogger(sharedLogger, flags)
        }

        defaultRequest {
            header("User-Agent", userAgent)
            // The cookie is sent only when a qualifier was found above.
            if (taab != null) {
                cookie("TAAB", taab)
            }
            // Relative request paths resolve against this environment-specific base URL.
            url(baseUrl)
        }

        install(NorvoMexPlugin)
        install(BotManagerPlugin)
        install(ChoicePlugin)
        install(pluginKey)
    }
}

private fun createCmsRemote(scope: Scope): CmsProvider {
    val client: HttpClient = scope.get(HttpClient::class, named<CmsService>(), null)
    return HttpCmsProvider(client)
}

private fun createCmsLocal(scope: Scope): CmsSource {
    val provider: CmsProvider = scope.get(CmsProvider::class, null, null)
    // CmsSource consumers reach the network only through the shared provider and client.
    return CmsSourceAdapter(provider)
}
