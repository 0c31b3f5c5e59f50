/*
 * Composes one saved payment card as a radio row whose body is an editable item showing the card
 * summary, an optional price caption and, for the primary card, a security code field. Selection
 * and editing state come in as flags, and taps go back out through onRequestSelected and
 * onRequestEdit, so the caller decides which card is primary and which is being edited. The
 * security code field reads its value from the supplied SecurityCodeState and asks that state to
 * validate it.
 */
package payment.booking.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.payment.form.SecurityCodeState
import app.payment.ui.PaymentCardSummary
import app.ui.keyboard.creditCard
import chi.mobile.model.PaymentCard
import themeresources.ChoiceOutlinedTextField
import item.EditableItem
import chi.feature.base.ui.ChoiceRadioButton
import app.ui.text2.displayTextSource
import theme.AppTheme
import ui.displaytext.DisplayText

@Composable
fun SavedPaymentCardItem(
    paymentCard: PaymentCard,
    securityCodeState: SecurityCodeState?,
    isPrimary: Boolean,
    isSelectable: Boolean,
    isEditing: Boolean,
    isEditable: Boolean,
    onRequestSelected: () -> Unit,
    onRequestEdit: () -> Unit,
    priceText: DisplayText? = null,
) {
    // isPrimary sets the radio's selected state and isSelectable its enabled state, so a primary
    // card can still show as selected while the radio is disabled.
    ChoiceRadioButton(
        enabled = isSelectable,
        selected = isPrimary,
        onClick = onRequestSelected,
        content = {
            EditableItem(
                paymentCard = paymentCard,
                isEditable = isEditable,
                isEditing = isEditing,
                onRequestEdit = onRequestEdit,
                content = {
                    Column(modifier = Modifier.weight(1f)) {
                        // Passing an empty PaddingValues gives the summary no inner padding inside
                        // the column.
                        PaymentCardSummary(
                            paymentCard = paymentCard,
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(),
                        )

                        // A null priceText leaves out the caption entirely rather than composing
                        // empty text.
                        if (priceText != null) {
                            displayTextSource(priceText, style = AppTheme.typography.caption)
                        }

                        // the security code field is only shown for the primary card
                        if (securityCodeState != null) {
                            // Both a non-null securityCodeState and isPrimary are needed, so a
                            // primary card whose state is null shows no field.
                            if (isPrimary) {
                                // The field takes half the width and is tagged SecurityCode for
                                // tests; the keyboard's action validates only the SecurityCode
                                // field of the state.
                                ChoiceOutlinedTextField(
                                    value = securityCodeState.securityCodeState,
                                    modifier = Modifier
                                        .fillMaxWidth(.5f)
                                        .testTag("SecurityCode"),
                                    label = SavedPaymentCardItemComposables.label,
                                    keyboardOptions = KeyboardOptions.creditCard(),
                                    onImeAction = {
                                        securityCodeState.validateField(SecurityCodeState.SecurityCodeField.SecurityCode)
                                    },
                                )
                            }
                        }
                    }
                },
            )
        },
    )
}
