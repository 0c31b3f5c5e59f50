/*
 * Builds one list row that summarises a payment card, with the card icon leading, the masked
 * number as headline, the expiry date below it and a default-card tag trailing. Each composable
 * reads only the PaymentCard it is given and shares no state with the others. The number and
 * expiry parts show short visible text but also attach a longer string resource to the
 * accessibility semantics.
 */
package app.payment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.sp
import kotlinx.datetime.LocalDate as CalendarDate
import kotlinx.datetime.YearMonth as CalendarMonth
import app.checkout2.CardFormatter
import app.banner.model.ImageSource
import app.resources4.Icon2
import app.datetime2.today
import app.image.ChoiceImage
import stringresources.formattedPlainStringResource
import ia.ChoiceTheme
import app.ui.text2.displayText
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoiceTag
import chi.mobile.design.ButtonColorsFactory
import chi.mobile.model.PaymentCard
import payment.di.StyleTokens

/**
 * Needs both month and year to draw anything. For example, month 2 and year 24 give
 * CalendarMonth(2024, 2), whose last day is 2024-02-29, so the card shows as expired only from
 * 2024-03-01 onward.
 */
@Composable
fun PaymentCardExpiry(paymentCard: PaymentCard, modifier: Modifier = Modifier) {
    val expirationMonth = paymentCard.expirationMonth
    val expirationYear = paymentCard.expirationYear
    // Returning early emits no node at all, so the summary's supporting slot stays empty.
    if (expirationMonth == null || expirationYear == null) {
        return
    }
    // The expiration year holds only the last two digits.
    if (CalendarMonth(expirationYear + 2000, expirationMonth).lastDay < CalendarDate.today()) {
        // Reached when the expiry month's last day is before today, and this branch alone draws
        // the text in the error colour.
        val expiryText = formattedPlainStringResource(
            StyleTokens.expiryText(),
            *arrayOf(Integer.valueOf(expirationMonth), Integer.valueOf(expirationYear)),
        )
        // This spoken string gets the same month and year arguments, in the same order, as the
        // visible text.
        val str = formattedPlainStringResource(
            StyleTokens.expiryTextDescription(),
            *arrayOf(Integer.valueOf(expirationMonth), Integer.valueOf(expirationYear)),
        )
        displayText(
            expiryText,
            modifier.semantics {
                // Sets the node's semantic text to the description string instead of the short
                // visible expiry text.
                applyExpiryTextSemantics(str, this)
            },
            ChoiceTheme.colors.text.error,
        )
    } else {
        // Taken when the expiry month's last day is not before today, drawn in the default colour.
        val expiryText = formattedPlainStringResource(
            StyleTokens.expiryFallbackText(),
            *arrayOf(Integer.valueOf(expirationMonth), Integer.valueOf(expirationYear)),
        )
        // Mirrors the expired branch, but uses the fallback resource pair.
        val str2 = formattedPlainStringResource(
            StyleTokens.expiryFallbackDescription(),
            *arrayOf(Integer.valueOf(expirationMonth), Integer.valueOf(expirationYear)),
        )
        displayText(
            expiryText,
            modifier.semantics {
                applyExpiryFallbackSemantics(str2, this)
            },
        )
    }
}

/**
 * This function and applyExpiryFallbackSemantics have identical bodies: each wraps the string in
 * an unstyled AnnotatedString and writes it to the text property.
 */
private fun applyExpiryTextSemantics(str: String, semantics: SemanticsPropertyReceiver) {
    semantics.text = AnnotatedString(str)
}

private fun applyExpiryFallbackSemantics(str: String, semantics: SemanticsPropertyReceiver) {
    semantics.text = AnnotatedString(str)
}

/**
 * Both the icon resource and its description come from the same three card fields, so they always
 * describe the same card.
 */
@Composable
fun PaymentCardIcon(paymentCard: PaymentCard, modifier: Modifier = Modifier) {
    val cardType = paymentCard.cardType
    val cardProductType = paymentCard.cardProductType
    val creditCardNumber = paymentCard.creditCardNumber
    ChoiceImage(
        ImageSource.resource(Icon2(CardFormatter.cardIconRes(cardType, cardProductType, creditCardNumber))),
        CardFormatter.contentDescription(
                paymentCard.cardType,
                paymentCard.cardProductType,
                paymentCard.creditCardNumber,
        ),
        modifier,
    )
}

@Composable
fun PaymentCardNumber(paymentCard: PaymentCard, modifier: Modifier = Modifier) {
    // For "4111111111111111" this gives "1111" and the visible text "*1111". A null number gives
    // "" and the visible text is just "*".
    val last = paymentCard.creditCardNumber?.takeLast(4) ?: ""
    // The description masks the last four digits with '*'. orEmpty turns a null result from
    // maskCardNumber into an empty argument.
    val formattedPlainStringResource = formattedPlainStringResource(
        StyleTokens.cardNumberDescription(),
        *arrayOf(CardFormatter.maskCardNumber(last, '*').orEmpty()),
    )
    val visibleText = "*$last"
    displayText(
        visibleText,
        modifier.semantics {
            // Sets contentDescription here, where the expiry parts set text.
            applyNumberSemantics(formattedPlainStringResource, this)
        },
        fontSize = 14.sp,
    )
}

private fun applyNumberSemantics(description: String, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = description
}

@Composable
fun PaymentCardSummary(
    paymentCard: PaymentCard,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ChoiceListItemDefaults.contentPadding(),
) {
    ChoiceListItem(
        leadingContent = {
            PaymentCardIcon(paymentCard)
        },
        headlineContent = {
            PaymentCardNumber(paymentCard)
        },
        supportingContent = {
            PaymentCardExpiry(paymentCard)
        },
        trailingContent = {
            if (paymentCard.preferredCard) {
                // Shown only for the preferred card. The tag's resource takes no format arguments,
                // so an empty array is spread.
                ChoiceTag(colors = ButtonColorsFactory.primaryColors()) {
                    displayText(formattedPlainStringResource(StyleTokens.defaultCardTag(), *arrayOf<Any>()))
                }
            }
        },
        modifier = modifier,
        contentPadding = contentPadding,
    )
}
