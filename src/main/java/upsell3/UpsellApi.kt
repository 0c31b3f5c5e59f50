package upsell3

import jo0.f_2
import jo0.s_2
import jo0.u_2

interface UpsellApi {

    /**
     * The {confirmationId} placeholder must keep the same name as the confirmationId parameter's
     * annotation value.
     */
    @f_2("mirivex/guestpromotion/upsell/reservation/{confirmationId}/long-poll")
    suspend fun pollReservation(
        @s_2("confirmationId") confirmationId: String,
        @u_2 params: Map<String, String>
    ): UpsellResponse
}
