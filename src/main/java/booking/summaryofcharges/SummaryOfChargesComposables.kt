/*
 * Provides summary-of-charges UI pieces as composable lambdas stored on one object, so callers
 * pass the same instances each time. Two alert rows pair an icon with a string from
 * SummaryStrings: choiceRow uses PromoIcon with the charges title, and buttonRow uses
 * TintedPromoIcon with the subtitle. The private lambdas exist to fill ChoiceAlert's icon and text
 * slots, and the outlined-button lambda centers a label beside a back icon.
 */
package booking.summaryofcharges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import bookingstrings.SummaryStrings
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ThemeTokens
import icons.PromoIcon
import icons.TintedPromoIcon
import dev.icerock.moko.resources.compose.painterResource
import displaytext.resourceText
import app.ui.text2.displayStringResource
import app.ui.text2.displayTextSource

internal object SummaryOfChargesComposables {
  /**
   * The BoxScope argument is ignored; the lambda only matches a slot that hands in a BoxScope.
   */
  val choiceRowLambda: @Composable (BoxScope) -> Unit = {
    choiceRow()
  }

  /**
   * Private lambdas are read only when an alert composes, after the object is initialized, so
   * declaring them after the public ones is harmless.
   */
  private val subtitleTextLambda: @Composable () -> Unit = {
    subtitleText()
  }

  val choiceOutlinedButtonLambda: @Composable RowScope.() -> Unit = {
    choiceOutlinedButton()
  }

  val buttonRowLambda: @Composable (BoxScope) -> Unit = {
    buttonRow()
  }

  private val titleTextLambda: @Composable () -> Unit = {
    titleText()
  }

  private val loadingLambda: @Composable () -> Unit = {
    loadingIndicator()
  }

  private val placeholderLambda: @Composable () -> Unit = {
    placeholder()
  }

  @Composable
  private fun loadingIndicator() {
    PromoIcon()
  }

  @Composable
  private fun placeholder() {
    TintedPromoIcon()
  }

  @Composable
  private fun choiceRow() {
    // Both rows apply ChoiceAlertBoxDefaults content padding, so their spacing matches.
    ChoiceAlert(
      icon = loadingLambda,
      text = titleTextLambda,
      modifier = Modifier.padding(
        ChoiceAlertBoxDefaults.contentPadding()
      ),
    )
  }

  @Composable
  private fun buttonRow() {
    ChoiceAlert(
      icon = placeholderLambda,
      text = subtitleTextLambda,
      modifier = Modifier.padding(
        ChoiceAlertBoxDefaults.contentPadding()
      ),
    )
  }

  @Composable
  private fun titleText() {
    displayTextSource(
      resourceText(
        SummaryStrings.chargesTitle()
      )
    )
  }

  @Composable
  private fun subtitleText() {
    displayTextSource(
      resourceText(
        SummaryStrings.chargesSubtitle()
      )
    )
  }

  @Composable
  private fun RowScope.choiceOutlinedButton() {
    // The full-width Box centers the label and icon as a pair within whatever width the button
    // gives.
    Box(
      Modifier.fillMaxWidth(),
      contentAlignment = Alignment.Center,
    ) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        displayStringResource(
          SummaryStrings.tertiaryLabel()
        )
        // No content description, so screen readers skip the icon and rely on the label beside it.
        Icon(
          painterResource(ThemeTokens.backIcon()),
          contentDescription = null,
        )
      }
    }
  }
}
