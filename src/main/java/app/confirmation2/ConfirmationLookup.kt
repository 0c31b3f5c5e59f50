package app.confirmation2

import upsell3.UpsellResponse

interface ConfirmationLookup {
    /**
     * Must be registered under MiriVexQualifier, since confirmationModule resolves it only by
     * that name.
     */
    suspend fun lookupConfirmation(confirmationId: String): UpsellResponse
}
