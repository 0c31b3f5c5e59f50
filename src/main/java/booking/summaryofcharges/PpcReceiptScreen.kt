/*
 * Shows a Points Plus Cash receipt built from a PpcReceiptDetail by filling the shared template's
 * placeholders with HTML-escaped fields. Content builds the HTML once per run and hands that one
 * string to the web-view body and to the bottom bar, so what is shown and what is shared match. A
 * back icon pops the current Voyager navigator, and the share button sends the resolved receipt
 * title as subject.
 */
package booking.summaryofcharges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.remember
import app.resources4.FormattedText
import app.sharing.createTextShareGateway
import com.drabenix.android.R
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import chi.mobile.design.ChoiceBackNavigationIcon
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.feature.booking.screenmodel.PpcReceiptDetail
import app.sharing.TextShareGateway as EmailHelper
import choice.scaffold.ChoiceBasicScaffold
import displaytext.resourceText
import vu.resolve
import ia.ChoiceTheme
import webview.ChoiceWebView as ChoiceWebViewHtml

/**
 * Screen that renders the Points Plus Cash receipt HTML in a web view.
 */
public class PpcReceiptScreen(
  private val details: PpcReceiptDetail,
) : Screen {

  @Composable
  public override fun Content() {
    // Nullable: when no navigator is provided, tapping the back icon does nothing because pop is
    // reached through a safe call.
    val navigator = LocalNavigator.current
    val title = resourceText(FormattedText(R.string.receipt))

    // remember keeps one share gateway across recompositions instead of creating a new one each
    // time Content runs.
    val emailHelper: EmailHelper = remember { createTextShareGateway() }
    // Not remembered, so the template is filled again on every recomposition, costing eight
    // placeholder replacements plus escaping.
    val html = buildReceiptHtml(details)
    // Resolved to plain text here because the share call needs a String subject, while the
    // scaffold receives the unresolved title.
    val titleText = resolve(title)
    ChoiceBasicScaffold(
      title = { title },
      modifier = Modifier.fillMaxWidth(),
      navigationIcon = {
        renderFooterButton(navigator)
      },
      bottomBar = {
        renderScaffold(
          emailHelper,
          html = html,
          emailSubject = titleText,
        )
      },
      content = {
        renderHeader(html)
      },
    )
  }

  @Composable
  private fun renderFooterButton(navigator: Navigator?) {
    ChoiceBackNavigationIcon(
      onClick = {
        navigator?.pop()
      },
    )
  }

  @Composable
  private fun renderScaffold(
    emailHelper: EmailHelper,
    html: String,
    emailSubject: String,
  ) {
    // Passes the full HTML string, not the PpcReceiptDetail, to shareText, with the resolved title
    // as subject.
    ChoiceTertiaryButton(
      onClick = {
        emailHelper.shareText(emailSubject, html)
      },
      content = PpcReceiptComposables.contentLambda,
    )
  }

  @Composable
  private fun renderHeader(html: String) {
    // The web view receives the filled template as is, spanning the full width over the theme's
    // primary background color.
    ChoiceWebViewHtml(
      html = html,
      modifier = Modifier.fillMaxWidth().background(ChoiceTheme.colors.background.primary),
    )
  }

  // Fills the template placeholders; missing totals become empty text.
  @Composable
  private fun buildReceiptHtml(receipt: PpcReceiptDetail): String {
    // Each replace substitutes every occurrence of its placeholder and leaves the text unchanged
    // if it is absent. Values are escaped first, so "A&B" lands as "A&amp;B".
    return receiptHtml
      .replace("{TRANSACTION_ID}", receipt.transactionId.escapeHtml())
      .replace("{PROPERTY_CODE}", receipt.propertyCode.escapeHtml())
      .replace("{TRANSACTION_DATE}", receipt.transactionDate.escapeHtml())
      .replace("{CREDIT_CARD_NAME}", receipt.creditCardName.escapeHtml())
      .replace("{CREDIT_CARD_TYPE}", receipt.creditCardType.escapeHtml())
      .replace("{CREDIT_CARD_NUMBER}", receipt.creditCardNumber.escapeHtml())
      .replace("{TOTAL_CHARGED}", (receipt.balanceSummary?.amountPaid?.let { resolve(it) } ?: "").escapeHtml())
      .replace(
        "{TOTAL_POINTS_PURCHASED}",
        (receipt.balanceSummary?.pointsPurchased?.let { resolve(it) } ?: "").escapeHtml(),
      )
  }

  // Values are inserted into HTML, so markup characters are escaped.
  private fun String.escapeHtml(): String =
    replace("&", "&amp;")
      .replace("<", "&lt;")
      .replace(">", "&gt;")
      .replace("\"", "&quot;")
      .replace("'", "&#39;")
}
