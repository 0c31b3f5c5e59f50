package chi.feature.payment.checkout

/**
 * A short message for the guest, such as the card being updated or deleted, given as a string
 * resource id.
 */
data class ShowMessage(val messageResId: Int) : CheckoutEntry
