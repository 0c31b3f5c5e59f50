/*
 * Supplies the composable title for the estimated pricing dialog's top bar, showing the pricing
 * dialog title string resource through displayText.
 */
package pricing3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources
import app.ui.text2.displayText

internal object EstimatedPricingComposables {
  val content = @Composable {
    EstimatedPricingDialogContent()
  }

  @Composable
  private fun EstimatedPricingDialogContent() {
    displayText(stringResource(StringResources.pricingDialogTitle))
  }
}
