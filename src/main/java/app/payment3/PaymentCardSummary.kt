/*
 * Renders one saved payment card as a row with a card icon, then a column with the last four
 * digits and an expiry line, then a preferred-card chip when the card is flagged. The expiry line
 * is built from the card's month and year of century, and it turns to the error colour once today
 * is past the last day of that month. Each visible text sets its own semantics, so a screen reader
 * hears a separate spoken description.
 */
package app.payment3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkout2.CardFormatter
import app.resid.StringResources
import chi.feature.base.ui.Chip
import chi.feature.base.ui.ChipDefaults
import com.drabenix.androiddata.service.webapi.model.PaymentCard

@Composable
internal fun PaymentCardSummary(paymentCard: PaymentCard, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its description both come from the same card type, product type and number,
        // so the two stay in step.
        val iconResId = CardFormatter.iconResId(paymentCard.cardType, paymentCard.cardProductType, paymentCard.creditCardNumber)
        val iconDescription = CardFormatter.contentDescription(paymentCard.cardType, paymentCard.cardProductType, paymentCard.creditCardNumber)

        Image(painter = painterResource(iconResId), contentDescription = iconDescription)

        // Weight 1f makes the column fill the width left after the icon, which pushes the chip to
        // the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keeps at most the last four characters. A shorter number is kept whole, and a null
            // number gives an empty string, so the row then shows just "* ".
            val creditCardNumber = paymentCard.creditCardNumber?.takeLast(4) ?: ""
            // The spoken form spaces out the digits, so "4821" becomes "4 8 2 1" and each digit is
            // read one at a time rather than as one number.
            val accessibilityNumber = stringResource(StringResources.cardNumberDescription, creditCardNumber.interleave())
            Text(
                text = "* $creditCardNumber",
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = accessibilityNumber
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            val expirationMonth = paymentCard.expirationMonth
            val expirationYear = paymentCard.expirationYear
            // The expiry line appears only when both month and year are present. A month outside
            // 1–12 makes Joda throw while the date is built.
            if (expirationMonth != null && expirationYear != null) {
                // Last day of the expiration month
                val expirationDate = org.joda.time.LocalDate()
                    .withYearOfCentury(expirationYear)
                    .withMonthOfYear(expirationMonth)
                    .withDayOfMonth(1)
                    .plusMonths(1)
                    .minusDays(1)

                // The check is strictly after, so the card still counts as valid on its last day.
                // For example, month 4 resolves to the 30th, and the card shows as expired from
                // the 1st of the next month.
                if (org.joda.time.LocalDate.now().isAfter(expirationDate)) {
                    // Both strings receive the raw month and year numbers as format arguments. The
                    // visible text and the spoken text come from separate resources.
                    val expiredMonthYear = stringResource(StringResources.cardExpiredText, expirationMonth, expirationYear)
                    val accessibilityExpired = stringResource(StringResources.cardExpiredDescription, expirationMonth, expirationYear)
                    Text(
                        text = expiredMonthYear,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            text = AnnotatedString(accessibilityExpired)
                        },
                        color = MaterialTheme.colors.error,
                        fontSize = 12.sp
                    )
                } else {
                    val monthYear = stringResource(StringResources.cardExpirationText, expirationMonth, expirationYear)
                    val accessibilityValidDate = stringResource(StringResources.cardExpirationDescription, expirationMonth, expirationYear)
                    Text(
                        text = monthYear,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            text = AnnotatedString(accessibilityValidDate)
                        },
                        fontSize = 12.sp
                    )
                }
            }
        }

        // Only cards flagged as preferred get the chip, and its label comes from a shared
        // singleton lambda.
        if (paymentCard.preferredCard) {
            Chip(
                colors = ChipDefaults.createDefaultColors(),
                content = PaymentCardSummarySingletons.lambda1
            )
        }
    }
}

// Joins the characters with the delimiter so each digit is read out separately.
fun String.interleave(delimiter: String = " "): String = this.toCharArray().joinToString(separator = delimiter)
