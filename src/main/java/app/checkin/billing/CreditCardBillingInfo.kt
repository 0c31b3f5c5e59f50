/*
 * Renders the credit-card billing choice: a heading, then two radio options that let the guest
 * either use the card on file (shown by card type and trailing digits) or decline it. The selected
 * option comes from the caller through guaranteeMethod, and every click is reported back through
 * onUseGuaranteeMethodForPaymentChanged, so this function keeps no state of its own. Declining
 * reveals a payment-method picker limited to credit cards.
 */
package app.checkin.billing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.checkin.di.IconRegistry
import app.design.modifier.horizontalScreenPadding
import stringresources.formattedPlainStringResource
import resources.plainStringResource
import app.ui.text2.displayText
import chi.checkin.composables.Heading
import chi.mobile.design.ChoiceRadioButton

@Composable
fun showCreditCardBillingInfo(
    cardType: String,
    cardNumber: String,
    guaranteeMethod: Boolean?,
    onUseGuaranteeMethodForPaymentChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Null counts as not chosen: null or false selects the second option and true selects the
    // first, so exactly one radio is selected at any time.
    val isGuaranteeMethod = guaranteeMethod ?: false
    val isDeclineGuaranteeMethod = guaranteeMethod == null || guaranteeMethod == false

    Column(modifier = modifier) {
        Heading(
            subheading = plainStringResource(IconRegistry.iconCapE),
            heading = plainStringResource(IconRegistry.iconCapF),
            modifier = Modifier.horizontalScreenPadding().padding(vertical = 8.dp)
        )

        Column {
            ChoiceRadioButton(
                selected = isGuaranteeMethod,
                onClick = { onUseGuaranteeMethodForPaymentChanged(true) },
                showDivider = false
            ) {
                // The visible text uses the last five characters of cardNumber, one more than the
                // spoken label, and a number shorter than five characters yields the whole string.
                val cardText = formattedPlainStringResource(
                    resource = IconRegistry.iconCapJ,
                    cardType, cardNumber.takeLast(5)
                )
                // Screen readers get a separate label built from the last four digits
                val cardSemanticsText = formattedPlainStringResource(
                    resource = IconRegistry.iconCapK,
                    cardType, cardNumber.takeLast(4)
                )
                displayText(
                    text = cardText,
                    modifier = Modifier.semantics {
                        // Sets the accessibility text of the displayed label to the four-digit
                        // version built above.
                        text = AnnotatedString(
                            text = cardSemanticsText
                        )
                    }
                )
            }

            ChoiceRadioButton(
                selected = isDeclineGuaranteeMethod,
                onClick = { onUseGuaranteeMethodForPaymentChanged(false) },
                showDivider = false
            ) {
                displayText(plainStringResource(IconRegistry.iconCapL))
            }

            // Shown whenever the guest declines or has not chosen yet, with only the credit-card
            // option enabled.
            AnimatedVisibility(isDeclineGuaranteeMethod) {
                showPaymentMethodOptions(
                    allowCreditCard = true,
                    allowAllCharges = false,
                    allowPrepaid = false,
                    modifier = Modifier.horizontalScreenPadding()
                )
            }
        }

    }
}
