package app.telemetry

import android.webkit.JavascriptInterface
import app.log.Logger2
import kotlinx.coroutines.Dispatchers

/**
 * Bridge exposed to the JavaScript of the loaded page.
 * @param listener: Receives the messages posted by the page
 */
internal class JsBridge(private val listener: UrlTarget?) {

    /**
     * JavaScript calls this on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    fun pMessage(text: String) {
        // The text is logged natively even when there is no listener.
        Logger2.log(8, 22800L, text)
        listener?.onUrlEvent(text)
    }

    @JavascriptInterface
    fun failedToLoad() {
        listener?.let {
            // Only TokenCallbackImpl listeners get the failure report and the metrics mark.
            RemoteLogger.log(LogEvent.K)
            (listener as? TokenCallbackImpl)?.let { sdkInitializer ->
                sdkInitializer.errorReporter?.reportFailure(
                    domain = sdkInitializer.url.host,
                    fullurl = sdkInitializer.url.toString(),
                    msg = "failed to load",
                    retryTimes = 3)
                // The shared uploader is created on first use so that mark has an instance.
                if (MetricsUploader.instance == null) {
                    MetricsUploader.instance = MetricsUploader(Dispatchers.IO, TimestampHolder())
                }
                MetricsUploader.instance!!.recordEvent(
                    type = EventType.INTERROGATION,
                    label = "handle_interrogation_response",
                )

            }
        }
    }
}
