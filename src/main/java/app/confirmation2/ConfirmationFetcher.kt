/*
 * Declares a suspending call that turns a confirmation id into an UpsellResponse.
 */
package app.confirmation2

import upsell3.UpsellResponse

interface ConfirmationFetcher {
    suspend fun fetchConfirmation(confirmationId: String): UpsellResponse
}
