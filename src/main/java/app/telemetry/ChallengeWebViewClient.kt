/*
 * Watches a WebView that runs a challenge page. It logs page and resource events, injects a bridge
 * script once a page finishes, and reports failures and certain response headers to the configured
 * callback. configure must be called before loading, because callback and domain are lateinit and
 * every error path casts callback to InterrogationErrorReporter. errorReported is shared by both
 * onReceivedError overloads and onReceivedHttpError, so at most one failure reaches reportFailure
 * per configure call. A reported failure also stops onPageFinished from injecting the script.
 */
package app.telemetry

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.log.Logger2
import app.telemetry.CommonUtils.nullToEmpty
import kotlinx.coroutines.Dispatchers
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

internal class ChallengeWebViewClient() : WebViewClient() {
    /**
     * Set by the first reported failure and cleared only by configure, so later errors for the
     * same load are logged but not reported.
     */
    val errorReported: AtomicBoolean = AtomicBoolean(false)

    lateinit var callback: ServiceMarker
    lateinit var domain: String

    /**
     * Prepares the client for a new load by storing the reporter and the domain passed to
     * reportFailure, then re-arming failure reporting.
     */
    fun configure(callback: ServiceMarker, domain: String) {
        this.callback = callback
        this.domain = domain
        errorReported.set(false)
    }

    override fun onLoadResource(view: WebView, url: String) {
        // Only URLs that classifyUrl maps to a non-null label are counted, recorded as an event
        // named load_resource_ followed by that label.
        val resource = UrlPathUtils.classifyUrl(url)
        resource?.let { 
            MetricsUploader.getInstance().recordEvent(EventType.INTERROGATION,"load_resource_$resource")
            RemoteLogger.log(LogEvent.LOAD_RESOURCE, resource)
        }
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Despite the name, this is the last path segment of the view's current URL; for example,
        // a URL ending in /a/b gives b.
        val year = view.url?.substringAfterLast("/")
        RemoteLogger.log(LogEvent.PAGE_FINISHED, nullToEmpty(year))
        // Skips the blank placeholder page and any load that already reported a failure, so the
        // bridge script only runs on a page without a reported error.
        if (url != "about:blank" && !errorReported.get()) {
            // Reports whether the KPSDK script loaded and forwards its messages to the JS bridge
            view.loadUrl("javascript:(function()\n    {\n        if (!window.KPSDK) {\n            localJS.failedToLoad();\n        } else if (window.KPSDK.message) {\n            localJS.pMessage(window.KPSDK.message);\n        } else {\n            window.addEventListener('message', function(evt) { localJS.pMessage(evt.data); });\n        }\n    }\n)()")
            // Creates the uploader on the IO dispatcher if none exists yet, so the !! on the next
            // line does not meet a null instance.
            if (MetricsUploader.instance == null) {
                MetricsUploader.instance = MetricsUploader(Dispatchers.IO, TimestampHolder())
            }
            MetricsUploader.instance!!.recordEvent(EventType.INTERROGATION,"load_webview_js")
            RemoteLogger.log(LogEvent.LOAD_JS, null)
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        RemoteLogger.log(LogEvent.PAGE_STARTED, nullToEmpty(url))
        // jsInjected lives in the companion object and is shared by every instance of this client;
        // injection happens on each page start while it is false.
        if (!jsInjected) {
            JsInjector.injectInto(view)
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // In this legacy overload every error is logged, marked as deprecated, even after a
        // failure has already been reported.
        RemoteLogger.log(
            LogEvent.ERROR,
            "(Deprecated) $errorCode: ${nullToEmpty(description)}. Failing url ${nullToEmpty(failingUrl)}"
        )
        // Only the first error since configure reaches the reporter; the description is prefixed
        // with " Description - " and the legacy error code is passed unchanged.
        if (!errorReported.get()) {
            errorReported.set(true)
            val urlToLog: String = nullToEmpty(failingUrl)
            val detailMsg = " Description - " + nullToEmpty(description)
            (callback as InterrogationErrorReporter).reportFailure(
                domain,
                urlToLog,
                detailMsg,
                errorCode
            )
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest?,
        resourceResponse: WebResourceResponse?
    ) {
        // An x-kpsdk-h header on the error response is forwarded together with x-kpsdk-fc (empty
        // if absent) before any status handling, so headers reach handleHeaders even when the
        // error itself is not reported.
        if (resourceResponse?.responseHeaders != null) {
            val kpsdkHeaderValue = resourceResponse.responseHeaders["x-kpsdk-h"]
            if (kpsdkHeaderValue != null) {
                val headers = HashMap<String?, String>()
                headers["x-kpsdk-h"]= kpsdkHeaderValue
                headers["x-kpsdk-fc"] = nullToEmpty(
                    resourceResponse.responseHeaders?.get("x-kpsdk-fc"))
                (callback as InterrogationErrorReporter).handleHeaders(headers)
            }
        }
        // A missing response gives -1 in legacy mode and 429 otherwise, so together with the check
        // below a missing response is never reported outside legacy mode.
        val statusCode = if (ClientHeaders.isLegacy())
            resourceResponse?.statusCode ?: -1
        else
            resourceResponse?.statusCode ?: 429
        val viewUrl = view.url ?: "<NO_URL>"

        // Rate-limit (429) responses are only reported in legacy mode.
        if (ClientHeaders.isLegacy() || statusCode != 429) {
            val reason = resourceResponse?.reasonPhrase
            RemoteLogger.log(LogEvent.HTTP_ERROR, "$viewUrl ($statusCode) $reason)")
            val error = StringBuilder()
                .append(" ViewURL = $viewUrl")
                .append(" - Error code = $statusCode")
                .append(" - Description = ${resourceResponse?.reasonPhrase ?: "NO DESCRIPTION"}")
            // Unlike the legacy onReceivedError, this skips view URLs containing about:blank, and
            // the HTTP status code is passed as the error code.
            if (!viewUrl.contains("about:blank") && !errorReported.get()) {
                errorReported.set(true)
                (callback as InterrogationErrorReporter).reportFailure(
                    domain,
                    viewUrl,
                    nullToEmpty(error.toString()),
                    statusCode
                )
            }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Every outgoing request is checked for x-kpsdk-h. Spaces in x-kpsdk-fc become plus signs
        // before both are handed to handleHeaders; for example, "a b" becomes "a+b".
        val hHeaderValue = request.requestHeaders["x-kpsdk-h"]
        if (hHeaderValue != null) {
            val headers = HashMap<String?, String>()
            headers["x-kpsdk-h"] = hHeaderValue
            headers["x-kpsdk-fc"] = nullToEmpty(request.requestHeaders["x-kpsdk-fc"]).replace(" ", "+")
            (callback as InterrogationErrorReporter).handleHeaders(headers)
        }

        // Paths containing /favicon.ico, compared in lower case, get an empty in-memory response
        // of MIME type text. If building that response throws, the error is logged and the request
        // falls through to default handling.
        val requestPath = request.url.path?.lowercase(Locale.getDefault())
        if (requestPath?.contains("/favicon.ico") == true) {
            try {
                val empty = "".toByteArray(StandardCharsets.UTF_8)
                val response = ByteArrayInputStream(empty)
                return WebResourceResponse("text", "UTF-8", response)
            } catch (e: Exception) {
                Logger2.log(2, 22900L, e.localizedMessage)
            }
        }

        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Only logs the URL; returning the superclass result leaves the navigation decision to the
     * WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Logger2.log(16, 22401L, nullToEmpty(url))
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError?
    ) {
        // A null WebResourceError yields code 0 for reportFailure, while the message text records
        // NO ERROR CODE.
        val apiErrorCode = error?.errorCode ?: 0
        val viewUrl = view.url ?: "<NO_URL>"
        val reqUrl = request.url?.toString() ?: "<NO_URL>"
        RemoteLogger.log(LogEvent.ERROR, "$apiErrorCode: $viewUrl")
        val errorString = StringBuilder().apply {
            append(" ViewURL = $viewUrl")
            append(" - URL = $reqUrl")
            append(" - Error code = ${error?.errorCode?.toString() ?: " NO ERROR CODE"}")
            append(" - Description = ${error?.description ?: " NO DESCRIPTION"}")
        }.toString()
        // Here about:blank is tested on the request URL rather than the view URL; such errors are
        // only logged locally and do not set errorReported.
        if (reqUrl.contains("about:blank")) {
            Logger2.log(2, 22402L, nullToEmpty(errorString))
        } else if (!errorReported.get()) {
            errorReported.set(true)
            (callback as InterrogationErrorReporter).reportFailure(
                domain,
                viewUrl,
                nullToEmpty(errorString),
                apiErrorCode
            )
        }
    }

    companion object {
        /**
         * Shared by all instances and not reset by configure.
         */
        var jsInjected = false
    }
}
