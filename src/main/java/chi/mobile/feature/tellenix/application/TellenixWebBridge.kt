/*
 * Bridges JavaScript calls from a web page to native PDF viewing and printing.
 * showPDFMessageInNative decodes a "filename:data-URL" message, writes the bytes under the app's
 * external "disclosures" directory, and opens the file through a content URI, falling back to a
 * share intent. showPrintMessageInNative moves to the main thread, loads the HTML into a new
 * WebView, and prints it once the page has finished loading. The webView field holds that WebView
 * from the load until it finishes.
 */
package chi.mobile.feature.tellenix.application

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.FileProvider
import intents.IntentResolver
import java.io.File
import logging.Logger2
import text.io.FileBytes

internal class TellenixWebBridge(// region Init
    currentContext: Context
) {
    private val context: Context = currentContext

    // region Members
    private var webView: WebView? = null
    // endregion

    // region Private functions
    private fun printWebView(webView: WebView) {
        // Devices without the printing feature get a toast instead of a print job.
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_PRINTING)) {
            val printManager = context
                .getSystemService(Context.PRINT_SERVICE) as PrintManager
            val printAdapter: PrintDocumentAdapter = webView.createPrintDocumentAdapter("terms-and-conditions")
            printManager.print(
                "terms-and-conditions", printAdapter, PrintAttributes.Builder().build()
            )
        } else {
            Toast.makeText(context, "Unable to print, feature not available.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadHtml(htmlContent: String) {
        val webView = WebView(context)
        webView.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                printWebView(view)
                // The WebView is only needed until it has been handed to the print service, so the
                // reference taken in loadHtml is dropped here.
                this@TellenixWebBridge.webView = null
            }
        }
        // The fragment is wrapped in a minimal html/body shell and loaded with no base URL or
        // history URL.
        webView.loadDataWithBaseURL(
            null,
            "<html><body>$htmlContent</body></html>",
            "text/html",
            "UTF-8",
            null
        )
        // Keeps a reference to the WebView while it loads; onPageFinished clears it.
        this.webView = webView
    }
    // endregion

    // region Bridge Functions
    @JavascriptInterface
    fun showPDFMessageInNative(message: String) {
        try {
            val filename: String
            val dataContent: String

            run {
                // Splits only at the first colon, so "a.pdf:data:application/pdf;base64,QUJD"
                // gives the name "a.pdf" and leaves the later colons in the payload. A message
                // with no colon makes the destructuring throw, and the catch below handles it.
                val (name, payload) = message.split(":", limit = 2)
                filename = name
                dataContent = payload
            }
            // Drops the data-URL header up to the first comma, which leaves "QUJD" in the example
            // above.
            val (_, base64Data) = dataContent.split(",", limit = 2)
            val data = Base64.decode(base64Data, Base64.DEFAULT)
            // Returns without logging when external storage is unavailable.
            val outputDir: File = context.getExternalFilesDir("disclosures") ?: return
            if (!outputDir.exists() && !outputDir.mkdirs()) {
                Logger2.debugTagged("TellenixApplication", "Output directory couldn't be created.")
                return
            }
            val outputFile = File(outputDir, filename)
            // Rejects names such as "../x.pdf" whose canonical path leaves the directory. The
            // appended separator also rejects sibling directories that share the same prefix.
            if (!outputFile.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) {
                Logger2.debugTagged("TellenixApplication", "Output file is outside the output directory.")
                return
            }
            FileBytes.write(outputFile, data)
            val fileUri: Uri = FileProvider.getUriForFile(context, "com.drabenix.android.files", outputFile)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(fileUri, "application/pdf")
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.setDataAndType(fileUri, "application/pdf")
            sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            // Both intents grant read access so the receiving app can open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Viewing is tried first and sharing only when no viewer resolves. If neither
            // resolves, nothing happens.
            if (IntentResolver.canResolve(context, intent)) {
                context.startActivity(intent)
            } else if (IntentResolver.canResolve(context, sendIntent)) {
                context.startActivity(sendIntent)
            }
        } catch (ex: Exception) {
            // Any failure, including a malformed message or a failed write, is logged and
            // swallowed.
            Logger2.errorWithThrowable("TellenixApplication", "Welp, we tried.", ex)
        }
    }
    @JavascriptInterface
    fun showPrintMessageInNative(message: String) {
        // loadHtml creates a WebView, which Android requires on the main thread, so the work is
        // posted there.
        runOnMainThread(context) { loadHtml(message) }
    }
    // endregion
}
