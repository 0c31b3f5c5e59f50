/*
 * Retrofit endpoint that long-polls the upsell offer for a reservation's confirmation id, adding
 * caller-supplied query parameters.
 */
package upsell3

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface UpsellApi {

    @GET("mirivex/guestpromotion/upsell/reservation/{confirmationId}/long-poll")
    suspend fun pollReservation(
        @Path("confirmationId") confirmationId: String,
        @QueryMap params: Map<String, String>
    ): UpsellResponse
}
