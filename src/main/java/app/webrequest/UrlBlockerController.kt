/*
 * Adapts the NorvoMex callback API to the suspend-based RequestInterceptor contract. configure
 * gives NorvoMex a ShieldListener whose events overwrite the status flow. fetchHeaders parks the
 * coroutine until a HeadersCallback resumes it, and reportResponse passes a response straight
 * through.
 */
package app.webrequest

import android.content.Context
import app.shield.ErrorReason
import app.shield.HeadersCallback
import app.shield.NorvoMex
import app.shield.Priority
import app.shield.ShieldListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.io.IOException
import net.rentarex.HttpMethod
import net.rentarex.UrlConfig

/**
 * Bridges NorvoMex's callback API to RequestInterceptor and keeps the shield's latest state as
 * a status string.
 */
class UrlBlockerController(private val context: Context) : RequestInterceptor {

    /**
     * Holds the latest status text, which stays STATUS_INITIALIZING until the registered listener
     * first reports.
     */
    private val status = MutableStateFlow("STATUS_INITIALIZING")
    private val statusFlow = status.asStateFlow()

    /**
     * Builds a new listener on each call; onReady and onComplete both map to STATUS_READY.
     */
    private fun createStatusCallback() = object : ShieldListener {
        override fun onReady() {
            status.update { "STATUS_READY" }
        }

        override fun onLoading() {
            status.update { "STATUS_PAUSED" }
        }

        override fun onComplete() {
            status.update { "STATUS_READY" }
        }

        // Codes 1 to 4 find a name, so 3 gives "STATUS_UNREACHABLE: STATUS_PROTECTION_FAILED"; any
        // other code has no entry and is interpolated as null.
        override fun onError(errorCode: Int) {
            status.update { "STATUS_UNREACHABLE: ${statusMessages[errorCode]}" }
        }

    }

    /**
     * Resumes exactly one suspended fetchHeaders call; a continuation may be resumed only once, so
     * a second callback would throw IllegalStateException.
     */
    private class FetchCallback(
        private val continuation: Continuation<Map<String, String>>
    ) : HeadersCallback {
        override fun onSuccess(headers: Map<String, String>) {
            continuation.resume(headers)
        }

        override fun onFailure(
            reason: ErrorReason,
        ) {
            // The ErrorReason is dropped, so callers see only a bare IOException.
            continuation.resumeWithException(IOException())
        }
    }

    override suspend fun fetchHeaders(url: String, method: String): Map<String, String> {
        return suspendCoroutine { continuation ->
            NorvoMex.sendRequest(
                method, url,
                FetchCallback(continuation)
            )
        }
    }

    override suspend fun reportResponse(code: Int, headers: Map<String, String>) {
        NorvoMex.deliverHeaders(code, headers)
    }

    override fun configure(userAgent: String) {
        NorvoMex.initializeWithPriority(
            context, userAgent, createStatusCallback(), Priority.LOW,
            UrlConfig.forHttps(
                type = HttpMethod.ANY,
                domain = "www.app.example",
                "/*"
            )
        )
    }
}
