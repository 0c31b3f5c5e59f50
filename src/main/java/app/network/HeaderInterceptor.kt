/*
 * Adds JSON content headers and SDK, app and device identification headers to each request passing
 * through this OkHttp interceptor, then hands the rebuilt request down the chain.
 */
package app.network

import app.events2.AppConfig
import app.platform.AppUtils.stripNonAscii
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

public class HeaderInterceptor(
    private val appConfig: AppConfig,
    private val locale: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any earlier value with the same name, so these values override headers
        // the request already carried. Device model and app version pass through stripNonAscii
        // first, since OkHttp rejects some characters in header values.
        val requestBuilder: Request.Builder = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("rokt-sdk-version", appConfig.sdkVersion)
            .header("rokt-layout-schema-version", appConfig.wrapperSdkVersion)
            .header("rokt-os-type", "Android")
            .header("rokt-os-version", appConfig.osVersion)
            .header("rokt-device-model", appConfig.deviceType.stripNonAscii())
            .header("rokt-package-name", appConfig.packageName)
            .header("rokt-package-version", appConfig.appVersion.stripNonAscii())
            .header("rokt-tag-id", appConfig.roktTagId)
            .header("rokt-sdk-framework-type", appConfig.frameworkVersion)
        // The two mParticle version headers are added only when their config values are non-null.
        appConfig.mpProductVersion?.let { requestBuilder.header("rokt-mparticle-sdk-version", it) }
        appConfig.mpKitVersion?.let { requestBuilder.header("rokt-mparticle-kit-version", it) }
        requestBuilder.header("rokt-ui-locale", locale)
        return chain.proceed(requestBuilder.build())
    }
}
