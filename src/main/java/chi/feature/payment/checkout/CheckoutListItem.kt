package chi.feature.payment.checkout

/**
 * Sealed subtype of PaymentMethod, so a `when` over list items needs no else branch.
 */
sealed interface CheckoutListItem : PaymentMethod
