package chi.feature.payment.checkout

/**
 * Sealed subtype of PaymentOption, so a `when` over list items needs no else branch.
 */
sealed interface CheckoutListItem : PaymentOption2 {
    /** Identifies the item across list updates; the selected option is found by it. */
    override val id: Any
}
