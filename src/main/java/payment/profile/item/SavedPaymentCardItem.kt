/*
 * Shows a saved payment card inside EditableItem, which gets the enabled and editing flags and the
 * edit request callback. The row content is the card summary.
 */
package payment.profile.item

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.payment.ui.PaymentCardSummary
import chi.mobile.model.PaymentCard2
import item.EditableItem

@Composable
fun SavedPaymentCardItem(paymentCard: PaymentCard2, isEnabled: Boolean, isEditing: Boolean, onRequestEdit: () -> Unit, modifier: Modifier = Modifier) {
    // The trailing lambda runs with a RowScope receiver, which is passed on so the summary can use
    // weight.
    EditableItem(paymentCard, isEditing, isEnabled, onRequestEdit, modifier) { renderEditableContent(paymentCard, this) }
}

/**
 * Card summary taking the remaining width, with a small gap at its end.
 */
@Composable
private fun renderEditableContent(paymentCard: PaymentCard2, rowScope: RowScope) {
    // weight is a RowScope extension, so the modifier is built inside with(rowScope). padding
    // comes before weight in the chain.
    PaymentCardSummary(paymentCard, with(rowScope) { Modifier.padding(end = 4.dp).weight(1f) })
}
