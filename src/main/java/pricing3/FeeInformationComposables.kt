/*
 * Supplies the composable title for the fee information dialog's top bar. It shows the same
 * pricing dialog title string as the estimated pricing dialog.
 */
package pricing3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources
import app.ui.text2.displayText

internal object FeeInformationComposables {
  val content = @Composable {
    FeeInformationDialogContent()
  }

  @Composable
  private fun FeeInformationDialogContent() {
    displayText(stringResource(StringResources.pricingDialogTitle))
  }
}
