/*
 * Renders the direct-pay choice as a radio button labelled from a string resource; the caller owns
 * the selected flag and receives each tap through onRequestSelected.
 */
package checkout.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.feature.base.ui.ChoiceRadioButton
import app.ui.text2.Text
import ui.displaytext.DisplayText
import app.resid.StringResources
import app.resources4.FormattedText

@Composable
internal fun DirectPayItem(
    selected: Boolean,
    onRequestSelected: () -> Unit,
    modifier: Modifier = Modifier,
) = ChoiceRadioButton(
    selected = selected,
    onClick = onRequestSelected,
    modifier = modifier,
) {
    Text(
        text = DisplayText.of(FormattedText(StringResources.directPayLabel)),
    )
}
