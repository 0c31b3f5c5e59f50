package com.drabenix.androidcommon.util

import app.environment.EnvironmentPreferences
import app.environment.getCurrentStackForEnvironmentSync
import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import java.net.URI
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Maps the general API Environments to web URLs / other endpoints
 */
object EnvironmentUrls {

    /**
     * An anonymous KoinComponent gives this object access to inject() without implementing
     * KoinComponent itself.
     */
    private val koinComponent = object : KoinComponent {}

    @JvmStatic
    val baseUri: URI = URI.create("https://lodging.example/")

    /** Get the base URL for a given resource in a particular environment
     * @param env environment to get the URL for
     * @return url ending in slash, can append path components to it
     */
    @JvmStatic
    fun getBaseUrl(env: Environment): String {
        return getEnvironmentUrl(env) + "/"
    }

    /**
     * Get a fallback base URL for web requests given an environment
     * */
    @JvmStatic
    fun getFallbackBaseUrl(environment: Environment): String {
        return getEnvironmentUrl(environment)
    }

    /**
     * Base of the images the CMS names by a relative path (the path carries its own leading "/"):
     * the environment's web site host, with no trailing slash.
     */
    @JvmStatic
    fun imageBaseUrl(environment: Environment): String = getEnvironmentUrl(environment)

    @JvmStatic
    fun getEnvironmentUrl(environment: Environment): String {
        // These URLs have no trailing slash, so relative paths passed to buildUrl need a leading
        // "/".
        return when (environment) {
            Environment.PROD -> "https://www.lodging.example"
            Environment.UAT -> "https://uat.lodging.example"
            Environment.EXT -> "https://ext.lodging.example"
            Environment.QA -> "https://qa.lodging.example"
            Environment.AWS -> {
                val environmentPreferences: EnvironmentPreferences by koinComponent.inject()
                // Reads the stored stack for AWS synchronously; any stack that is not Named
                // throws.
                val envNamePref = environmentPreferences.getCurrentStackForEnvironmentSync(Environment.AWS)
                val envNameQualifier = when (envNamePref) {
                    is Stack.Named -> envNamePref.qualifier
                    else -> throw IllegalStateException("Stack must be provided.")
                }
                String.format("https://webui-%1\$s-local.dev.lodging.example", envNameQualifier.trim())
            }
        }
    }

    @JvmStatic
    fun buildUrl(environment: Environment, path: String): String {
        //If url is partial
        return if (path.startsWith("http")) path else getEnvironmentUrl(environment) + path
    }
}
