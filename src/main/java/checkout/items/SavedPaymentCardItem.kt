package checkout.items

import androidx.compose.runtime.Composable
import app.ui.text2.Text
import ui.displaytext.DisplayText
import app.resid.StringResources
import app.resources4.FormattedText

/**
 * A label-only composable value, not a selectable row: it has no radio button or selection state.
 */
internal val savedPaymentCardLabel: @Composable () -> Unit = {
    Text(text = DisplayText.of(FormattedText(StringResources.savedPaymentCardLabel)))
}
