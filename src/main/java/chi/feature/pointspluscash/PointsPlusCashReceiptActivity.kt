/*
 * Displays a points-plus-cash receipt from the intent as HTML in a WebView and prints it on
 * request. onCreate fills a resource template with formatted receipt fields and loads it, and the
 * print menu item hands that same WebView to the system print service.
 */
package chi.feature.pointspluscash

import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.WebView

import app.base.ui.BaseActivity
import app.resid.IntentExtras
import core.R
import app.checkout2.MessageTemplate
import app.checkout2.TextFormatter
import points.receipt.PointsPlusCashReceipt

class PointsPlusCashReceiptActivity : BaseActivity() {
    companion object {
        /**
         * Key callers must use for the PointsPlusCashReceipt parcelable that onCreate reads.
         */
        val EXTRA_RECEIPT_DATA: String = IntentExtras.defineIntentExtra("PPC_RECEIPT")
    }

    /**
     * Set in onCreate and reused by printReceipt, so printing outputs exactly the HTML loaded
     * here.
     */
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val receipt = intent.getParcelableExtra<PointsPlusCashReceipt?>(EXTRA_RECEIPT_DATA)
        // Without a receipt there is nothing to render, so the screen closes before any layout or
        // WebView is set up.
        if (receipt == null) {
            finish()
            return
        }

        setTitle(R.string.receipt)

        setContentView(R.layout.ppc_receipt_screen)
        setUpActionBar()

        // Built in code and stretched to fill the layout's content container.
        webView = WebView(this)
        findViewById<ViewGroup>(R.id.content)!!.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        // Each named placeholder in the resource text is swapped for a formatted value; the date
        // uses a full weekday and month name, and the card number is masked by its card type.
        val template =
            MessageTemplate.fromResource(resources, R.string.points_plus_cash_receipt_template)
                .putPlaceholder("PROPERTY_CODE", receipt.hotelId)
                .putPlaceholder("TRANSACTION_ID", receipt.transactionId)
                .putPlaceholder(
                    "TRANSACTION_DATE",
                    receipt.transactionDate.toString("EEEE, MMMM dd, yyyy")
                )
                .putPlaceholder("CREDIT_CARD_NAME", receipt.creditCardName)
                .putPlaceholder("CREDIT_CARD_TYPE", receipt.creditCardTypeName)
                .putPlaceholder(
                    "CREDIT_CARD_NUMBER",
                    TextFormatter.formatMaskedCardNumber(
                        receipt.creditCardNumber, receipt.creditCardType
                    )
                )
                .putPlaceholder(
                    "TOTAL_CHARGED", TextFormatter.formatCurrency(
                        receipt.currency, receipt.purchaseAmount, true, true, true
                    )
                )
                .putPlaceholder(
                    "TOTAL_POINTS_PURCHASED",
                    TextFormatter.formatInteger(receipt.pointsPurchased)
                )

        // The asset base URL lets relative links in the HTML resolve against the app's assets
        // folder.
        webView.loadDataWithBaseURL(
            "file:///android_asset/",
            template.format().toString(),
            "text/html",
            "utf-8",
            null
        )
    }

    private fun printReceipt() {
        val jobName = getString(R.string.receipt)
        // The adapter renders the WebView's current content, with the receipt title as the job
        // name.
        val printAdapter = webView.createPrintDocumentAdapter(jobName)
        val printManager = getSystemService(PRINT_SERVICE) as PrintManager
        printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.receipt_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the print item is handled here; any other item falls through to BaseActivity.
        if (item.itemId == R.id.print_receipt) {
            printReceipt()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
