/*
 * Runs scripts in the quote WebView after each page load and redirects the WebView's link
 * navigation. When a page finishes loading, it may tick an input whose value matches a string from
 * the view model. It then adds click listeners to two inputs, and each click passes the input's
 * value to the page's "app" bridge; the optional chaining skips inputs the page lacks. Any
 * navigation request with a URL opens in a Custom Tab styled with the design-system primary
 * colour.
 */
package travelinsurance.ui

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsIntent.SHARE_STATE_OFF
import com.google.accompanist.web.AccompanistWebViewClient
import designsystem.R
import androidx.core.content.ContextCompat

internal class QuoteWebViewClient(private val context: Context, private val viewModel: TravelInsuranceViewModel) : AccompanistWebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        // Re-checks the previously selected product in the page
        viewModel.getErrorMessage()?.let {
            // This script runs only when getErrorMessage returns non-null; for a returned value X,
            // the script looks up input[value='X'] and does nothing if no input matches.
            view.evaluateJavascript(
                """
                                            (function () {
                                                let input = document.querySelector("input[value='$it']")
                                                if (input) {
                                                    input.checked = true;
                                                }
                                            })();
                                            """.trimIndent(), null
            )
        }
        // Reports product selection changes back through the "app" bridge
        view.evaluateJavascript(
            """(function () {
    document.getElementById("allianz-yesInput")?.addEventListener("click", (e) => {
        app.onProductSelected(e.target.value);
    })
    document.getElementById("allianz-noInput")?.addEventListener("click", (e) => {
        app.onProductSelected(e.target.value);
    })
})();""", null
        )
    }

    /**
     * Returning true stops the WebView from loading the request itself, so every request with a
     * non-null URL is shown only in the Custom Tab, with sharing turned off; a null URL returns
     * false and the WebView handles it normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return request.url?.let { uri ->
            CustomTabsIntent.Builder().setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder().setToolbarColor(
                    ContextCompat.getColor(context, R.color.primary)

                ).build()

            ).setShareState(SHARE_STATE_OFF)
                .build()
                .launchUrl(context, uri)
            true
        } ?: false
    }
}
