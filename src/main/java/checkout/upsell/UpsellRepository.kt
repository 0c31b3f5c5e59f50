/*
 * Gets upsell data by polling the reservation for a confirmation id, with an empty map.
 */
package checkout.upsell

import upsell3.UpsellApi
import upsell3.UpsellResponse

class UpsellRepository(
    private val upsellApi: UpsellApi
) {
    suspend fun fetchUpsell(confirmationId: String): UpsellResponse {
        return upsellApi.pollReservation(confirmationId, emptyMap())
    }
}
