package app.reservation.adapter

import cancelreservation.ModifyReservationMutation
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object ModifyReservationFieldsAdapter : a_2<ModifyReservationMutation.ModifyReservation> {
    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): ModifyReservationMutation.ModifyReservation {
        var _hotelId: String? = null
        var _cartId: String? = null
        while (true) {
            // Branch numbers follow RESPONSE_NAMES order: 0 is hotelId and 1 is cartId. Any other
            // result ends the loop.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _hotelId = b_2.a.a(reader, customScalarAdapters)
                1 -> _cartId = b_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // cartId stays null when absent. Only hotelId is enforced below.
        return ModifyReservationMutation.ModifyReservation(
            // hotelId is required; a missing value fails the read
            hotelId = _hotelId ?: qx.f_2.a(reader, "hotelId"),
            cartId = _cartId
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: ModifyReservationMutation.ModifyReservation,
    ) {
        // Fields are written in the same order as RESPONSE_NAMES.
        writer.A0("hotelId")
        b_2.a.b(writer, customScalarAdapters, value.hotelId)
        writer.A0("cartId")
        b_2.i.b(writer, customScalarAdapters, value.cartId)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "hotelId",
        "cartId"
    )
}
