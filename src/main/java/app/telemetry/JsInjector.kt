package app.telemetry

import android.webkit.WebView
import app.log.Logger2

/**
 * Builds the script that sets `window.m42` and runs it in a WebView.
 */
object JsInjector {

    fun injectInto(webView: WebView) {
        val script = buildInjectionScript()
        webView.evaluateJavascript(script, null)
    }

    /**
     * Returns the assignment of the [MessageBuilder] output to `window.m42`.
     */
    fun buildInjectionScript(): String {
        Logger2.log(16, 22409L)
        // The message is placed inside single quotes with no escaping. It must not contain a
        // quote, backslash or line break, or the script is invalid.
        return "window.m42 = '" + MessageBuilder.build() + "';"
    }
}
