/*
 * Keeps one hidden WebView, with JavaScript on and caching off, and loads a fingerprint page into
 * it with a `localJS` bridge, an optional document-start script and request headers. The
 * constructor runs setUserAgent, then createWebView; loadFingerprintPage rebuilds the WebView if
 * the field is null. Both WebView methods re-post themselves to the main looper through one shared
 * Handler. So the queue clearing for MEDIUM and HIGH priority also drops this instance's other
 * pending retries.
 */
package app.telemetry

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.ScriptHandler
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.log.Logger2
import app.shield.Priority
import kotlinx.coroutines.Dispatchers
import java.net.URL
import java.util.HashMap

/**
 * Loads the fingerprint page in a hidden [WebView] and exposes the `localJS` bridge to it.
 *
 * All WebView work runs on the main thread; calls from other threads are re-posted there,
 * ahead of queued work for [Priority.MEDIUM] and [Priority.HIGH].
 */
class FingerprintWebView(
    userAgent: String?,
    private val context: Context,
    callback: InterrogationErrorReporter,
    private val priority: Priority,
) {

    var userAgent: String? = userAgent
    var webView: WebView? = null
    internal var jsBridge: JsBridge? = null
    internal var jsInterface: TokenCallbackImpl? = null
    private var documentStartScript: ScriptHandler? = null
    var cachedToken: String? = null
    var tokenTime: Long = 0L
    var callback: ServiceMarker? = callback

    init {
        setUserAgent()
    }

    private val webChromeClient: LoggingWebChromeClient = LoggingWebChromeClient()
    /**
     * Nullable so loadFingerprintPage can recreate it; createWebView unwraps it with !!, so this
     * and mainHandler must be set before the second init block.
     */
    private var webViewClient: ChallengeWebViewClient? = ChallengeWebViewClient()
    var mainHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Must run after the initializers above: off the main thread a null mainHandler would drop the
     * re-post, and on it webViewClient!! would throw into the catch.
     */
    init {
        createWebView()
    }

    /** Loads the fingerprint page of [url] with the JS bridge and request headers attached. */
    fun loadFingerprintPage(url: URL) {
        // Off the main thread the call re-posts itself and returns; for MEDIUM or HIGH priority
        // everything queued on this Handler is removed first and the retry jumps ahead of other
        // main-thread work.
        if (!isMainThread()) {
            val retry = Runnable { loadFingerprintPage(url) }
            if (priority == Priority.MEDIUM || priority == Priority.HIGH) {
                mainHandler?.removeCallbacksAndMessages(null)
                mainHandler?.postAtFrontOfQueue(retry)
            } else {
                mainHandler?.post(retry)
            }
            return
        }

        try {
            MetricsUploader.getInstance().recordEvent(EventType.INTERROGATION, "start_process_webview")
            // A createWebView retry may have been removed by such a re-post, so the WebView is
            // built here when missing.
            if (webView == null) createWebView()
            val webView = webView!!

            val settings = webView.settings
            settings.userAgentString = userAgent

            Logger2.log(8, 22704L, settings.userAgentString)
            Logger2.log(8, 22701L, url.toString())

            if (webViewClient == null) {
                Logger2.log(2, 22705L, "")
                webViewClient = ChallengeWebViewClient()
            }
            val clientCallback = callback
            val client = webViewClient
            if (clientCallback != null && client != null) {
                client.configure(clientCallback, url.host)
            }

            // Removing first keeps a single `localJS` object across repeated loads.
            webView.removeJavascriptInterface("localJS")

            // Built once per instance, so the TokenCallbackImpl keeps the URL of the first load
            // even when later loads pass another URL.
            if (jsInterface == null) {
                jsInterface = TokenCallbackImpl(this, url)
                jsBridge = JsBridge(jsInterface!!)
            }

            val bridge = jsBridge
            if (bridge != null) {
                webView.addJavascriptInterface(bridge, "localJS")

                // Where supported, the previous document-start script is removed so only one is
                // registered, and the new one is limited to the page URL as its origin rule.
                if (WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
                    ChallengeWebViewClient.jsInjected = true
                    documentStartScript?.remove()
                    documentStartScript = WebViewCompat.addDocumentStartJavaScript(webView, JsInjector.buildInjectionScript(), setOf(url.toString()))
                }

                RemoteLogger.log(LogEvent.I, url.host)
                webView.loadUrl(
                    url.toString() + "/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/fp",
                    buildHeaders()
                )
                MetricsUploader.getInstance().recordEvent(EventType.INTERROGATION, "load_webview_fp")
            }

        } catch (e: Exception) {
            // Any set-up exception is logged and, if a callback is set, reported with the host,
            // full URL and code 3.
            ExceptionUtils.logException(e,
                LogEvent.S
            )
            (callback as InterrogationErrorReporter?)?.reportFailure(url.host,
                url.toString(),
                "set up exception", 3)
        }
    }

    /**
     * x-kpsdk-r is added only while ClientHeaders.challengeToken is non-null; the other three keys
     * are set on every call.
     */
    fun buildHeaders(): HashMap<String, String?> {
        val headers = HashMap<String, String?>()
        headers["x-kpsdk-v"] = CommonUtils.versionTag()
        headers["x-kpsdk-dv"] = ClientHeaders.deviceVersion(context)
        headers["x-kpsdk-h"] = StatusTracker.hash
        (ClientHeaders.challengeToken?.let {
            headers["x-kpsdk-r"] = it
        })
        return headers
    }

    /**
     * Clears only the token state; the WebView, bridge and script stay as they are.
     */
    fun reset() {
        cachedToken = null
        tokenTime = 0
    }

    companion object {
        fun isMainThread(): Boolean {
            return Thread.currentThread() == Looper.getMainLooper().thread
        }
    }

    /** Queries the default WebView user agent unless the priority is high; the result is not kept. */
    @Synchronized
    fun setUserAgent() {
        if (priority != Priority.HIGH) {
            WebSettings.getDefaultUserAgent(context)
        }
    }

    fun createWebView() {
        if (!isMainThread()) {
            val retry = Runnable { createWebView() }
            if (priority == Priority.MEDIUM || priority == Priority.HIGH) {
                mainHandler?.removeCallbacksAndMessages(null)
                mainHandler?.postAtFrontOfQueue(retry)
            } else {
                mainHandler?.post(retry)
            }
            return
        }

        try {
            Logger2.log(16, 22901L, "start processing")

            webView = WebView(context)
            // Creates the shared MetricsUploader on the IO dispatcher if none exists, so the event
            // below can be recorded.
            if (MetricsUploader.instance == null) {
                MetricsUploader.instance = MetricsUploader(Dispatchers.IO, TimestampHolder())
            }
            MetricsUploader.instance!!.recordEvent(EventType.INTERROGATION, "create_webview")
            webView?.settings?.run {
                this.cacheMode = WebSettings.LOAD_NO_CACHE
                this.javaScriptEnabled = true
            }
            webView?.setWillNotDraw(true)
            webView?.webViewClient = webViewClient!!
            webView?.visibility = View.GONE
            webView?.webChromeClient = webChromeClient
            // Starts on about:blank; the fingerprint page comes later from loadFingerprintPage.
            webView?.loadUrl("about:blank")

            if (MetricsUploader.instance == null) {
                MetricsUploader.instance = MetricsUploader(Dispatchers.IO, TimestampHolder())
            }
            MetricsUploader.instance!!.recordEvent(EventType.INTERROGATION, "load_webview_ab")

        } catch (e: Exception) {
            // Failures are only logged; webView may then be null, which loadFingerprintPage checks
            // before use.
            RemoteLogger.log(LogEvent.R, ExceptionUtils.describe(e))
        }
    }
}
