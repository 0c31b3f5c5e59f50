/*
 * Lets OkHttp login requests through one at a time, and answers a 401 on any other request by
 * logging in with the stored credentials and sending the request once more. Login requests and the
 * re-login step lock the same monitor: the client passed to setHttpClient, or the private lock
 * until then. The login goes through the reservation service, and its failures reach the caller as
 * LoginAndRetryException, an IOException, after being recorded to Crashlytics.
 */
package com.drabenix.androiddata.service.interceptor

import app.account.LoginCriteriaSource
import app.booking.api.ServiceProvider
import com.drabenix.androidcommon.util.Logger2.debug
import com.drabenix.androiddata.service.webapi.model.enums.GuestProfileAttribute
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.EnumSet

@Suppress("SpellCheckingInspection")
class AuthorizationInterceptor(
    private val credentialsProvider: LoginCriteriaSource,
    private val choiceDataServices: ServiceProvider,
) : Interceptor {

    /**
     * Null until setHttpClient runs; while it is null, both synchronized blocks fall back to lock.
     */
    private var httpClient: OkHttpClient? = null
    private val lock = Object()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestModel = chain.request()
        debug(LOG_TAG, "Handling Request: ${requestModel.method} ${requestModel.url}")
        // Login requests are serialized on the HTTP client (or a local lock if none is set)
        val response =
            if (isLoginRequest(requestModel)) {
                debug(LOG_TAG, "Locking: ${requestModel.method} ${requestModel.url}")
                synchronized(httpClient ?: lock) {
                    chain.proceed(requestModel)
                }
            } else {
                debug(LOG_TAG, "Not locking: ${requestModel.method} ${requestModel.url}")
                chain.proceed(requestModel)
            }
        if (isUnauthorizedResponse(response)) {
            debug(LOG_TAG, "Got 401. Login and retry.")
            // The first response is closed before the chain is called again, which releases it;
            // its body is discarded.
            response.close()
            FirebaseCrashlytics.getInstance().log("Login and retry: 401 ${requestModel.method} ${requestModel.url}")
            // Holding the monitor makes concurrent 401 handlers log in one after another, and
            // keeps them from overlapping login requests that take the lock above.
            synchronized(httpClient ?: lock) {
                val loginCriteria = credentialsProvider.loginCriteria
                if (loginCriteria.isValid()) {
                    login(loginCriteria)
                    debug(LOG_TAG, "Retrying.")
                } else {
                    debug(LOG_TAG, "Can't login and retry, no credentials.")
                    FirebaseCrashlytics.getInstance().log("Unable to login and retry: No credentials")
                }
            }
            // The retry is sent whether or not a login happened, and its response is returned
            // either way; only an unsuccessful one is reported.
            val retryResponse = chain.proceed(requestModel)
            if (!retryResponse.isSuccessful) {
                debug(LOG_TAG, "Retry was unsuccessful")
                FirebaseCrashlytics.getInstance().recordException(LoginAndRetryException("Retry was unsuccessful: ${retryResponse.code} ${requestModel.method} ${requestModel.url}"))
                return retryResponse
            }
            debug(LOG_TAG, "Retry was successful: ${requestModel.method} ${requestModel.url}")
            return retryResponse
        }
        debug(LOG_TAG, "Handled Request: ${requestModel.method} ${requestModel.url}")
        return response
    }

    fun setHttpClient(httpClient: OkHttpClient) {
        this.httpClient = httpClient
    }

    /**
     * Matches a substring anywhere in the full URL, so ".../user-account/v2/login?x=1" counts as a
     * login request.
     */
    private fun isLoginRequest(requestModel: Request): Boolean =
        requestModel.url.toString().contains("user-account/login") ||
            requestModel.url.toString().contains("user-account/v2/login")

    /**
     * Login URLs are excluded, so a rejected login returns its 401 as it is instead of starting
     * another login.
     */
    private fun isUnauthorizedResponse(response: Response) =
        response.code == 401 && !response.request.url.toString().contains("user-account/login") &&
            !response.request.url.toString().contains("user-account/v2/login")

    /**
     * Overwrites type on the object from the source, asks for every GuestProfileAttribute, and
     * wraps any exception so that intercept fails with an IOException.
     */
    private fun login(loginCredentials: LoginCriteria) {
        loginCredentials.type = "b"
        try {
            debug(LOG_TAG, "Logging in")
            choiceDataServices.getReservationService().loginBlocking(loginCredentials, EnumSet.allOf(GuestProfileAttribute::class.java))
            debug(LOG_TAG, "Logged in")
        } catch (e: Exception) {
            val loginException = LoginAndRetryException("Failed to login and retry.", e)
            FirebaseCrashlytics.getInstance().recordException(loginException)
            throw loginException
        }
    }

    /**
     * Thrown when a failure occurs during the login and retry process
     */
    class LoginAndRetryException : IOException {
        constructor(msg: String) : super(msg)
        constructor(msg: String, t: Throwable) : super(msg, t)
    }

    companion object {
        private const val LOG_TAG = "AuthorizationInterceptor"
    }
}
