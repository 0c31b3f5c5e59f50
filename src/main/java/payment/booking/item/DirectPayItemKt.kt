/*
 * Wraps the shared payment card as always clickable, forwarding selection, callback and modifier
 * with fixed direct-pay content.
 */
package payment.booking.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import item.PaymentItemCard

@Composable
fun DirectPayItem(
    isSelected: Boolean,
    onRequestSelected: () -> Unit,
    modifier: Modifier = Modifier
) = PaymentItemCard(isClickable = true, isSelected, onRequestSelected, modifier, DirectPayItemComposables.content)
