/*
 * Adds headers and query parameters to every outgoing OkHttp request before passing it on down the
 * chain. Each call adds fixed identity headers, then adds a Fail-Fast header depending on
 * credentials and a remote flag. It then appends an en-US locale parameter on most paths, and on
 * mirivex paths it adds session headers read from the cookie store. Every path check reads the
 * original request's URL, so an added locale parameter never affects them.
 */
package app.network.interceptor

import app.account.LoginCriteriaSource
import app.di19.KoinLocator
import chi.common.utility.ObjectUtils
import com.drabenix.android.util.firebase.FirebaseUtil
import okhttp3.Response
import okhttp3.Request
import okhttp3.Interceptor
import java.net.CookieStore

internal class HeaderInterceptor(
    private val userAgent: String,
    private val appVersion: String,
    private val cookieStore: CookieStore,
    private val credentialsProvider: LoginCriteriaSource,
) : Interceptor {

    /**
     * Built once per interceptor from appVersion and sent as the requestor header on mirivex
     * calls.
     */
    private val requestorId = "android-$appVersion"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        // header replaces any User-Agent the caller set, while addHeader below appends, so a
        // caller's own Accept value would be sent next to application/json.
        builder.header("User-Agent", userAgent)
        builder.addHeader("Accept", "application/json")
        builder.addHeader("Platform", "Android")
        builder.addHeader("Mobile-Apps", "true")
        builder.addHeader("App-Version", appVersion)

        if (isFailFastRequired(request)) {
            builder.addHeader("Fail-Fast", "true")
        }

        if (shouldAddLocale(request)) {
            // addQueryParameter appends even if the URL already has preferredLocaleCode, so such a
            // request would carry the parameter twice.
            val urlBuilder = request.url.newBuilder()
            urlBuilder.addQueryParameter("preferredLocaleCode", "en-US")
            builder.url(urlBuilder.build())
        }

        val path = request.url.encodedPath

        // Only mirivex requests carry the requestor and cookie headers, and mirivex is excluded from
        // the locale, so no request gets both.
        if (path.contains("/mirivex/")) {
            val cookies = cookieStore.get(request.url.toUri())
            // A missing cookie still sends its header, with an empty value.
            val visitorId = cookies.find { it.name == "ChVisitorId" }?.value ?: ""
            val jsessionId = cookies.find { it.name == "CHIJSESSIONID" }?.value ?: ""

            builder.addHeader("requestor", requestorId)
            builder.addHeader("chvisitorid", visitorId)
            builder.addHeader("chijsessionid", jsessionId)
        }

        return chain.proceed(builder.build())
    }

    // Valid credentials are required; checkout requests additionally depend on the remote flag.
    private fun isFailFastRequired(request: Request): Boolean {
        // With valid credentials, a non-checkout path always gets Fail-Fast, while a checkout path
        // gets it only when the mapped flag is true. Invalid credentials never get it. true is the
        // fallback value passed to mapOr.
        return credentialsProvider.loginCriteria.isValid
                && (!request.url.encodedPath.contains("/webapi/checkout")
                || ObjectUtils.mapOr(KoinLocator.get(FirebaseUtil::class.java), FirebaseUtil::isCheckoutFailFastActive, true) == true)
    }

    /**
     * Autosuggest, hotel-pt and mirivex paths keep their query unchanged; every other request gets
     * preferredLocaleCode=en-US.
     */
    private fun shouldAddLocale(request: Request): Boolean {
        val path = request.url.encodedPath
        // These are substring matches, so a path containing /hotel-pts is also excluded.
        return !path.contains("/webapi/autosuggest") &&
                !path.contains("/hotel-pt") &&
                !path.contains("/mirivex")
    }

}
