package travelinsurance.ui

import android.webkit.JavascriptInterface

/**
 * WebView calls the listener on a background thread, not the main thread.
 */
internal class ProductSelectionBridge(private val listener: (String) -> Unit) {
    // called from the page's JavaScript with the id of the selected product
    @JavascriptInterface
    fun onProductSelected(quoteId: String) = listener(quoteId)
}
