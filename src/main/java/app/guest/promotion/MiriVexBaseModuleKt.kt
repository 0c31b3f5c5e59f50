/*
 * Koin module that builds one Ktor HttpClient for MiriVex calls under the MiriVexQualifier. The
 * client decodes JSON leniently, sends all request and response logging through LogAdapter, keeps
 * cookies in the injected CookiesStorage and limits each request to sixty seconds. Its default
 * request chooses a base URL from the current environment and adds identifying headers, a bearer
 * token and an optional TAAB cookie, then further plugins are installed.
 */
package app.guest.promotion

import app.attribution.FeatureFlags
import app.environment.EnvironmentPreferences
import app.environment.getCurrentEnvironmentSync
import app.qualifier.MiriVexQualifier
import auth.CredentialsRepository
import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import chi.mobile.network.http.plugin.BotManagerPlugin
import chi.mobile.network.http.plugin.ChoicePlugin
import chi.mobile.network.http.plugin.NorvoMexPlugin
import chi.mobile.network.logger.pluginKey
import co.touchlab.kermit.Logger
import co.touchlab.kermit.StaticConfig
import co.touchlab.kermit.platformLogWriter
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.cookie
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val MiriVexModule = module {
    includes(getHttpEngineModule())

    // Singleton HTTP client, registered under the type qualifier
    single<HttpClient>(named<MiriVexQualifier>()) {
        val featureFlags: FeatureFlags = get()
        val userAgent: String = get(named("userAgent"))
        val credentialsRepo: CredentialsRepository = get()
        val environmentPreferences: EnvironmentPreferences = get()
        // This Kermit logger is tagged "MiriVex" and writes to the platform log writer, while
        // LogAdapter adds the feature-flag gate on top of it.
        val logger = Logger(StaticConfig(logWriterList = listOf(platformLogWriter())), "MiriVex")

        HttpClient {
            install(ContentNegotiation) {
                json(
                    Json {
                        // Unknown keys are skipped, so fields added to server responses do not
                        // break decoding. Lenient mode also accepts non-strict JSON such as
                        // unquoted strings.
                        ignoreUnknownKeys = true
                        isLenient = true
                    }
                )
            }
            install(Logging) {
                level = LogLevel.ALL
                this.logger = LogAdapter(logger, featureFlags)
            }
            install(HttpCookies) {
                storage = get<CookiesStorage>()
            }
            install(HttpTimeout) {
                requestTimeoutMillis = 60_000L
            }
            // This block runs for each request, so the environment, stack and token are read per
            // call rather than fixed when the client is created.
            defaultRequest {
                val env = environmentPreferences.getCurrentEnvironmentSync()
                val serverUrl = when (env) {
                    Environment.AWS -> {
                        // For AWS the value returned by setCurrentEnvironment is treated as the
                        // stack, and anything other than a named stack aborts the request with
                        // IllegalArgumentException.
                        val stack = runBlocking { environmentPreferences.setCurrentEnvironment(env) }
                        if (stack !is Stack.Named) {
                            throw IllegalArgumentException("AWS Stack must be Named")
                        }
                        "https://webui-${stack.name}-local.dxdev.example/mirivex/"
                    }
                    Environment.QA -> "https://qa.api.example/mirivex/"
                    Environment.UAT -> "https://uat.api.example/mirivex/"
                    Environment.EXT -> "https://ext.api.example/mirivex/"
                    Environment.PROD -> "https://www.api.example/mirivex/"
                }
                // Only named stacks outside AWS provide a TAAB cookie value
                val taabName: String? = when (env) {
                    // Example: on QA, a named stack whose qualifier is q gives the cookie TAAB=q.
                    // Any other stack type casts to null, and the cookie is skipped.
                    Environment.QA -> (runBlocking { environmentPreferences.setCurrentEnvironment(env) } as? Stack.Named)?.qualifier
                    Environment.UAT -> (runBlocking { environmentPreferences.setCurrentEnvironment(env) } as? Stack.Named)?.qualifier
                    Environment.EXT -> (runBlocking { environmentPreferences.setCurrentEnvironment(env) } as? Stack.Named)?.qualifier
                    Environment.PROD -> (runBlocking { environmentPreferences.setCurrentEnvironment(env) } as? Stack.Named)?.qualifier
                    else -> null
                }
                header("User-Agent", userAgent)
                header("mirivex-context", "platform:android")
                // Authorization is added only when the repository currently holds a token, so
                // signed-out requests go without it.
                credentialsRepo.getToken()?.let { bearerAuth(it) }
                taabName?.let { cookie("TAAB", it) }
                // Relative request paths resolve against this base, and the trailing slash keeps
                // the mirivex segment when a path is appended.
                url(serverUrl)
            }
            install(NorvoMexPlugin)
            install(BotManagerPlugin)
            install(ChoicePlugin)
            install(MiriVexMfaChallengePlugin)
            install(pluginKey)
        }
    }
}

fun getMiriVexModule() = MiriVexModule
