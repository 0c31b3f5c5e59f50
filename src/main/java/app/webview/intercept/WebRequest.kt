/*
 * Plain data describing one web request, handed to interceptors for a decision.
 */
package app.webview.intercept

data class WebRequest(
    val url: String,
    val headers: Map<String, String>,
    val isForMainFrame: Boolean,
    val isRedirect: Boolean,
    val method: String,
)
