/*
 * Shows an always-clickable payment card with bold text from a string resource, forwarding
 * selection state and callback to the shared card.
 */
package payment.booking.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.text2.Text
import payment.resources.PaymentStrings
import androidx.compose.ui.res.stringResource
import item.PaymentItemCard

@Composable
fun OtherPaymentCardItem(
    isSelected: Boolean,
    isAddButton: Boolean = false,
    onRequestSelected: () -> Unit
) = PaymentItemCard(isClickable = true, isSelected, onRequestSelected) {
    Text(
        text = stringResource(
            when (isAddButton) {
                true -> PaymentStrings.THREE_D_SECURE_INFORMATION_BUTTON
                false -> PaymentStrings.USE_DIFFERENT_PAYMENT
            }
        ),
        fontWeight = FontWeight.Bold
    )
}
