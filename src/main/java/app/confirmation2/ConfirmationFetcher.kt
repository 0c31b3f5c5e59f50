package app.confirmation2

import app.upsell.UpsellAvailability

interface ConfirmationFetcher {
    /**
     * In confirmationModule this is bound to a delegate wrapping the qualified ConfirmationLookup.
     */
    suspend fun fetchConfirmation(confirmationId: String): UpsellAvailability
}
