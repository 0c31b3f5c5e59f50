/*
 * Renders a radio-button choice labelled with the otherPaymentCardLabel string; the caller owns
 * the selected flag and receives each tap through onRequestSelected.
 */
package checkout.items

import androidx.compose.runtime.Composable
import chi.feature.base.ui.ChoiceRadioButton
import app.ui.text2.Text
import ui.displaytext.DisplayText
import app.resid.StringResources
import app.resources4.FormattedText

@Composable
internal fun GuestPaymentCardItem(
    selected: Boolean,
    onRequestSelected: () -> Unit,
) = ChoiceRadioButton(
    selected = selected,
    onClick = onRequestSelected,
) {
    Text(text = DisplayText.of(FormattedText(StringResources.otherPaymentCardLabel)))
}
