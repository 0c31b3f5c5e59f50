/*
 * Renders four labelled reservation fields (confirmation number, itinerary number, loyalty info
 * and loyalty tier level) as a left-aligned column with screen padding and 12 dp between rows.
 * Each row's label comes from a string resource and its value from resolving the matching model
 * accessor. InfoRow then joins the two into one annotated string, with the label bold and the
 * value in the default weight.
 */
package app.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.design.modifier.screenPaddingAll
import resources.plainStringResource
import resources.IconCatalog
import textresolver.resolve
import reservation.ReservationDetails
import textui.displayAnnotatedText

@Composable
fun ReservationInfo(model: ReservationDetails) {
    // The order of the InfoRow calls below fixes the on-screen order of the rows.
    Column(
        modifier = Modifier.screenPaddingAll(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        InfoRow(
            label = plainStringResource(IconCatalog.confirmationNumberLabel),
            value = model.confirmationNumber().resolve(),
        )
        InfoRow(
            label = plainStringResource(IconCatalog.itineraryNumberLabel),
            value = model.itineraryNumber().resolve(),
        )
        InfoRow(
            label = plainStringResource(IconCatalog.loyaltyInfoLabel),
            value = model.loyaltyInfo().resolve(),
        )
        InfoRow(
            label = plainStringResource(IconCatalog.loyaltyTierLevelLabel),
            value = model.loyaltyTierLevel().resolve(),
        )
    }
}

// Bold label followed by its value on one line.
@Composable
private fun InfoRow(label: String, value: String) {
    displayAnnotatedText(
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold)
            ) {
                append(label)
            }
            // The leading space keeps the value apart from the bold label, so label "X:" and value
            // "12" give "X: 12" with only "X:" bold.
            append(" $value")
        },
    )
}
