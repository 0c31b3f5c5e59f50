/*
 * An always-clickable shared payment card with a fixed label slot; no modifier is passed in.
 */
package payment.booking.item

import androidx.compose.runtime.Composable
import item.PaymentItemCard

@Composable
fun GuestPaymentCardItem(
    isSelected: Boolean,
    onRequestSelected: () -> Unit
) =
    PaymentItemCard(isClickable = true, isSelected, onRequestSelected, slot = GuestPaymentCardItemComposables.label)
