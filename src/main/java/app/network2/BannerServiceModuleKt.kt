/*
 * Builds a lazily created Koin module that provides an HttpClient, registered under the
 * BannerClientQualifier name, and an ItemListFetcher. The client reads the environment
 * synchronously when it is first resolved, then fixes its base URL and optional TAAB cookie at
 * that point. Because both are singletons, a later environment change does not reach a client that
 * already exists. The fetcher wraps an ItemListLoader resolved by type qualifier. Every dependency
 * fetched with scope.get must be resolvable, or Koin throws on resolution.
 */
package app.network2

import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import chi.mobile.network.http.plugin.ChoicePlugin
import chi.mobile.network.http.plugin.NorvoMexPlugin
import chi.mobile.network.http.plugin.BotManagerPlugin
import chi.mobile.network.logger.pluginKey
import co.touchlab.kermit.Severity
import co.touchlab.kermit.StaticConfig
import co.touchlab.kermit.platformLogWriter
import delegates.FactorsDelegate
import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.cookie
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.environment.EnvironmentPreferences
import app.environment.getCurrentEnvironmentSync
import app.environment.getCurrentStackForEnvironmentSync
import qualifier.LoaderQualifier

// Koin module for Banner service dependencies

private val bannerModule = module(createdAtStart = false) {
  // Registers every definition on the module that this DSL block is building.
  defineModule(module = this)
}

/**
 * Including networkModule means that loading bannerModule also loads its definitions.
 */
private fun defineModule(module: Module) {
  
  // Include the network module
  module.includes(networkModule)
  
  // Define the banner HttpClient as a singleton
    module.single<HttpClient>(qualifier = named<BannerClientQualifier>(),
      definition = ::createBannerClient)
  
  // Define the ItemListFetcher delegate as a singleton
    module.single<ItemListFetcher>(definition = ::createBannerDelegate)
}

/**
 * Create the banner HttpClient with environment-based URL configuration.
 */
private fun createBannerClient(
  scope: Scope,
  params: ParametersHolder
): HttpClient {
  // Get feature flags for logging control
  val flags = scope.get<FeatureFlags>()
  
  // Get user agent
  val userAgent = scope.get<String>(
    qualifier = named("userAgent")
  )
  
  // Get environment preferences
  val preferences = scope.get<EnvironmentPreferences>()
  // This is a blocking read that runs on whichever thread first resolves the client.
  val environment = preferences.getCurrentEnvironmentSync()
  
  val baseUrl = when (environment) {
    Environment.AWS -> {
      val stack = preferences.getCurrentStackForEnvironmentSync(environment)
      if (stack !is Stack.Named) {
        throw IllegalArgumentException("AWS Stack must be Named")
      }
      "https://webui-app-${stack.name}-local.dev.cloud.example/"
    }
    Environment.QA -> "https://qa.app.example/"
    Environment.UAT -> "https://uat.app.example/"
    Environment.EXT -> "https://ext.app.example/"
    Environment.PROD -> "https://www.app.example/"
  }
  
  // Get TAAB stack for cookie
  val taabStack = when (environment) {
    // The AWS environment never sends the cookie. In other environments the cookie is sent only
    // when the stack is Named, and it uses the stack's qualifier. Otherwise this stays null.
    Environment.AWS -> null
    else -> (preferences.getCurrentStackForEnvironmentSync(environment) as? Stack.Named)?.qualifier
  }
  
  // Create logger for the banner client
  val logger = co.touchlab.kermit.Logger(
    config = StaticConfig(
      logWriterList = listOf(
        platformLogWriter()
      )),
    tag = "Banner")
  
  // Configure HTTP client with all plugins
  return HttpClient {
    // ContentNegotiation plugin for JSON serialization
    install(ContentNegotiation) {
      json(
        json = Json {
          // Fields in a response that the model lacks are skipped instead of failing decoding.
          ignoreUnknownKeys = true
          isLenient = true
        })
    }
    
    // Logging plugin
    install(Logging) {
      this.logger = object : Logger {
        override fun log(message: String) {
          // The flag is checked again for each message, so toggling it takes effect without
          // rebuilding the client. However, runBlocking stalls the logging thread while the check
          // runs.
          val shouldLog = runBlocking { flags.isEnabled(FeatureFlag.LogServiceCalls) }
          if (shouldLog) {
            val tag = logger.tag
            // A message goes out at Debug only when the configured minimum severity allows Debug.
            if (logger.config.minSeverity <= Severity.Debug) {
              logger.processLog(Severity.Debug, tag, null, message)
            }
          }
        }
      }
    }
    
    // DefaultRequest plugin for headers
    defaultRequest {
      header("User-Agent", userAgent)
      if (taabStack != null) {
        // This is added to every request made through this client unless a request overrides it.
        cookie("TAAB", taabStack)
      }
      // The base URL ends in a slash, so relative request paths resolve beneath it.
      url(baseUrl)
    }
    
    install(NorvoMexPlugin)
    
    install(BotManagerPlugin)
    
    install(ChoicePlugin)
    
    install(pluginKey)
  }
}

/**
 * Create a ItemListFetcher delegate
 */
private fun createBannerDelegate(
  scope: Scope,
  params: ParametersHolder
): ItemListFetcher {
  // The qualifier must match the one used when ItemListLoader was declared, or resolution fails.
  val loader = scope
    .get<ItemListLoader>(
      qualifier = TypeQualifier(LoaderQualifier::class))
  return FactorsDelegate(provider = loader)
}

/**
 * Get the Banner module
 */
fun getBannerModule(): Module = bannerModule
