/*
 * Supplies the receipt share button's content as one stored composable lambda, which shows the
 * tertiary label string from PropertyKeys.
 */
package booking.summaryofcharges

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import app.ui.text2.displayStringResource

internal object PpcReceiptComposables {
  val contentLambda: @Composable RowScope.() -> Unit = {
    Content()
  }

  @Composable
  private fun RowScope.Content() {
    displayStringResource(PropertyKeys.tertiaryLabel())
  }
}
