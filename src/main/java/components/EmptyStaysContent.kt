package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.resources4.FormattedText
import app.stay.booking.StayAction
import app.ui.text2.Text
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.ChoiceSecondarySystemButton
import theme.AppTheme

/**
 * What a stays tab shows when it has no stays: two full-width buttons, the [primaryLabel] one
 * booking a stay (StayAction.BookNow) and the [secondaryLabel] one opening the favourite hotels
 * (StayAction.Favorites).
 */
@Composable
fun EmptyStaysContent(
    primaryLabel: FormattedText,
    secondaryLabel: FormattedText,
    modifier: Modifier = Modifier,
    onAction: (StayAction) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ChoicePrimaryButton(
            onClick = { onAction(StayAction.BookNow) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(primaryLabel)
        }
        ChoiceSecondarySystemButton(
            onClick = { onAction(StayAction.Favorites) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(secondaryLabel)
        }
    }
}
