/*
 * Koin module that wires the network layer: a URL-blocking request interceptor, a sensor data
 * provider bound as Labeled, persistent cookie storage, a Ktor HttpClient shaped by the current
 * environment, and a base Url factory. Environment and stack are read synchronously from
 * EnvironmentPreferences with runBlocking. The client singleton captures its base URL and TAAB
 * cookie when first resolved. The Url factory reads them again on every injection.
 */
package app.network.http

import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import co.touchlab.kermit.Logger as KermitLogger
import co.touchlab.kermit.StaticConfig
import co.touchlab.kermit.platformLogWriter
import app.cookies.persistent.PersistentCookiesStorage
import app.environment.EnvironmentPreferences
import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import app.mfa.AppComponent
import app.webrequest.RequestInterceptor
import app.webrequest.UrlBlockerController
import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.cookie
import io.ktor.http.Url
import io.ktor.serialization.kotlinx.json.json
import label.Labeled
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import prefs.PreferenceSource
import prefs.PreferenceStore
import security.sensor.SensorDataProvider

public val networkModule: Module = module {
  single<RequestInterceptor> { UrlBlockerController(androidContext()) }

  single<Labeled> { SensorDataProvider() }

  single<CookiesStorage> {
    // Cookie storage gets the feature flags and a preference store resolved under the
    // PreferenceSource qualifier with the parameter "cookies".
    PersistentCookiesStorage(
      get<FeatureFlags>(),
      get<PreferenceStore>(qualifier<PreferenceSource>()) { parametersOf("cookies") }
    )
  }

  // The web API client under its qualifier: the same instance as the unqualified binding below.
  single<HttpClient>(named<AppComponent>()) { get<HttpClient>() }

  // Being a single, this block runs once, so the environment, stack, base URL and TAAB value stay
  // fixed for the client's lifetime.
  single<HttpClient> {
    val featureFlags: FeatureFlags = get<FeatureFlags>()
    val agent: String = get<String>(named("userAgent"))
    val envPrefs: EnvironmentPreferences = get<EnvironmentPreferences>()
    // runBlocking suspends nothing here: it blocks the thread resolving this binding until the
    // preference read returns.
    val environment: Environment = runBlocking { envPrefs.getCurrentEnvironment() }
    val baseUrl: String = when (environment) {
      Environment.AWS -> {
        val stack: Stack = runBlocking { envPrefs.getCurrentStack() }
        if (stack !is Stack.Named) throw IllegalArgumentException("AWS Stack must be Named")
        "https://webui-" + stack.name + "-local.dev.booking.example/"
      }
      Environment.QA -> "https://qa.booking.example/"
      Environment.UAT -> "https://uat.booking.example/"
      Environment.EXT -> "https://ext.booking.example/"
      Environment.PROD -> "https://www.booking.example/"
    }
    // Non-AWS environments send the named stack's qualifier as the TAAB cookie
    val taab: String? = when (environment) {
      // Only a Named stack contributes its qualifier; any other stack yields null, so no TAAB
      // cookie is added.
      Environment.QA -> (runBlocking { envPrefs.getCurrentStack() } as? Stack.Named)?.qualifier
      Environment.UAT -> (runBlocking { envPrefs.getCurrentStack() } as? Stack.Named)?.qualifier
      Environment.EXT -> (runBlocking { envPrefs.getCurrentStack() } as? Stack.Named)?.qualifier
      Environment.PROD -> (runBlocking { envPrefs.getCurrentStack() } as? Stack.Named)?.qualifier
      else -> null
    }
    val appLogger: KermitLogger = KermitLogger(
      StaticConfig(logWriterList = listOf(platformLogWriter())),
      "chi.mobile.network.http"
    )
    HttpClient {
      install(UserAgent) {
        this.agent = agent
      }
      install(ContentNegotiation) {
        json(Json {
          // Unknown JSON keys are skipped and lenient parsing accepts relaxed JSON syntax instead
          // of failing deserialization.
          ignoreUnknownKeys = true
          isLenient = true
        })
      }
      install(Logging) {
        level = LogLevel.ALL
        logger = object : Logger {
          override fun log(message: String) {
            // The flag is read on every log message, so toggling it takes effect without
            // rebuilding the client; with LogLevel.ALL, enabled output includes headers and
            // bodies.
            val enableLogs: Boolean = runBlocking { featureFlags.isEnabled(FeatureFlag.LogServiceCalls) }
            if (enableLogs) {
              appLogger.d { message }
            }
          }
        }
      }
      install(HttpCookies) {
        // Uses the same singleton CookiesStorage bound above.
        storage = get<CookiesStorage>()
      }
      install(DefaultRequest) {
        // Relative request paths resolve against this base URL, and the TAAB cookie is added to
        // every request by default.
        url(baseUrl)
        if (taab != null) {
          cookie("TAAB", taab)
        }
      }
    }
  }

  // Repeats the client's environment-to-URL mapping, so both must be kept in step; being a
  // factory, it can differ from the client's URL after the environment changes.
  factory<Url>(qualifier<BaseUrl>()) {
    val envPrefs: EnvironmentPreferences = get<EnvironmentPreferences>()
    val environment: Environment = runBlocking { envPrefs.getCurrentEnvironment() }
    val baseUrlStr: String = when (environment) {
      Environment.AWS -> {
        val stack: Stack = runBlocking { envPrefs.getCurrentStack() }
        if (stack !is Stack.Named) throw IllegalArgumentException("AWS Stack must be Named")
        "https://webui-" + stack.name + "-local.dev.booking.example/"
      }
      Environment.QA -> "https://qa.booking.example/"
      Environment.UAT -> "https://uat.booking.example/"
      Environment.EXT -> "https://ext.booking.example/"
      Environment.PROD -> "https://www.booking.example/"
    }
    Url(baseUrlStr)
  }
}
