package chi.feature.payment.checkout

/**
 * Displays a dialog
 */
data class ShowDialog(
        val titleResId: Int,
        val messageResId: Int,
        val confirmButtonResId: Int?,
        val confirmButtonAction: () -> Unit,
        val dismissButtonResId: Int?,
        val dismissButtonAction: () -> Unit
) : CheckoutEntry
