package checkoutscreen

/**
 * What the checkout screen asks its view model to do.
 */
sealed interface CheckoutAction {

    /** The screen came back to the foreground: the booking hold may have run out. */
    data object VerifyTimeout : CheckoutAction

    /** The adults-only notice was checked or unchecked. */
    data class AdultsOnlyChecked(val accepted: Boolean) : CheckoutAction

    /** The loyalty enrollment checkbox changed. */
    data class EnrollChanged(val enrolled: Boolean) : CheckoutAction

    data object Back : CheckoutAction

    /** Validate the sections and book. */
    data object Book : CheckoutAction

    /** Open the co-branded card application from the banner at [placement]. */
    data class ApplyForCard(val placement: String) : CheckoutAction
}
