package app.confirmation2

import app.upsell.UpsellAvailability

interface ConfirmationLookup {
    /**
     * Must be registered under ConfirmationQualifier, since confirmationModule resolves it only by
     * that name.
     */
    suspend fun lookupConfirmation(confirmationId: String): UpsellAvailability
}
