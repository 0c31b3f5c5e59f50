/*
 * Supplies one RowScope composable lambda that shows the payment information title, read from a
 * string resource, as Text.
 */
package chi.feature.checkout.paymentinformation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources

/**
 * Composable lambdas used by the payment information section.
 */
object PaymentInformationComposables {

  /**
   * Holds a single lambda instance on the object, which only forwards to the private
   * sectionContent.
   */
  val sectionLambda: @Composable RowScope.() -> Unit = { sectionContent() }

  @Composable
  private fun RowScope.sectionContent() {
    Text(stringResource(StringResources.paymentInformationTitle))
  }

}
