/*
 * Renders a radio-button choice for paying with another card, in bold text whose wording switches
 * between two string resources.
 */
package checkout.items

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import chi.feature.base.ui.ChoiceRadioButton
import app.resid.StringResources

@Composable
internal fun OtherPaymentCardItem(
    selected: Boolean,
    useAltLabel: Boolean = false,
    onRequestSelected: () -> Unit,
) = ChoiceRadioButton(
    selected = selected,
    onClick = onRequestSelected,
) {
    // useAltLabel defaults to false, so callers that omit it get the otherPaymentCardLabel text
    // rather than otherPaymentCardAltLabel.
    Text(
        text = if (useAltLabel) stringResource(StringResources.otherPaymentCardAltLabel) else
            stringResource(StringResources.otherPaymentCardLabel),
        fontWeight = FontWeight.Bold,
    )
}
