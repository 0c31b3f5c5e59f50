package app.checkout5

import reportform.CheckoutForm

/**
 * Pairs the checkout form with the guest information it shows.
 */
data class MissingActivityContent(
    /**
     * The form content for the missing activity.
     */
    val form: CheckoutForm,

    /**
     * The guest information for the missing activity.
     */
    val guestInfo: GuestInfo,
)
