/*
 * Forwards every argument unchanged to the HTML-taking ChoiceWebView overload, so it renders
 * exactly as that overload does.
 */
package webview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.webview.intercept.RequestInterceptor

@Composable
fun ChoiceAutoSizingWebView(
    html: String,
    modifier: Modifier = Modifier,
    customCss: String? = null,
    interceptor: RequestInterceptor? = null,
) {
    ChoiceWebView(html, modifier, customCss, interceptor)
}
