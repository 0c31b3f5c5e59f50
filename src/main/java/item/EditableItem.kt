/*
 * Shows caller content in a Row with a trailing edit button that scales in and out. The button is
 * visible only when isEditable is true and isEditing is false. A click calls onRequestEdit, and
 * the caller is expected to set isEditing, which then hides the button. The button's accessibility
 * label comes from the payment card through editContentDescription.
 */
package item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.resid.StringResources
import app.resources4.FormattedText
import chi.mobile.design.DesignIcons
import formatting.toAccessibleText
import chi.mobile.model.PaymentCard2
import stringresources.formattedPlainStringResource
import resources.painterResource
import resources.plainStringResource
import strings.PaymentStrings

@Composable
fun EditableItem(
    paymentCard: PaymentCard2,
    isEditable: Boolean,
    isEditing: Boolean,
    onRequestEdit: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // SpaceBetween pushes the edit button to the trailing edge when the content does not fill the
    // row.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        content()
        // Editable and not editing shows the button. Editing hides it, and so does a card that is
        // not editable, whatever isEditing is.
        AnimatedVisibility(
            enter = scaleIn(),
            exit = scaleOut(),
            visible = isEditable && !isEditing,
            content = {
                IconButton(
                    onClick = onRequestEdit,
                ) {
                    // The icon has a content description so screen readers can name which card the
                    // edit action applies to.
                    Icon(
                        painter = painterResource(DesignIcons.edit),
                        contentDescription = editContentDescription(paymentCard),
                    )
                }
            },
        )
    }
}

// Includes the card number in the description when the card has one.
@Composable
private fun editContentDescription(paymentCard: PaymentCard2): String {
    // A card without a number gets the plain edit-card text. Only the branch with a number passes a
    // format argument.
    val creditCardNumberPrefix = paymentCard.creditCardNumberPrefix
        ?: return plainStringResource(FormattedText(StringResources.editCard))
    // The prefix goes through toAccessibleText before it is used as the only format argument of
    // editPaymentCard.
    return formattedPlainStringResource(FormattedText(PaymentStrings.editPaymentCard), creditCardNumberPrefix.toAccessibleText())
}
