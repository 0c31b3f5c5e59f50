package app.reservation.adapter

import cancelreservation.ModifyReservationMutation
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Handles only the single top-level "modifyReservation" field of the mutation result.
 */
object ModifyReservationRootAdapter : a_2<ModifyReservationMutation.Data> {
    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): ModifyReservationMutation.Data {
        var _modifyReservation: ModifyReservationMutation.ModifyReservation? = null
        while (true) {
            // Branch numbers follow RESPONSE_NAMES order, and any other result ends the loop.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _modifyReservation = b_2.b(b_2.d(ModifyReservationFieldsAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // If modifyReservation is absent, Data holds null rather than failing the read.
        return ModifyReservationMutation.Data(_modifyReservation)
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: ModifyReservationMutation.Data,
    ) {
        writer.A0("modifyReservation")
        b_2.b(b_2.d(ModifyReservationFieldsAdapter, false, 1, null)).b(writer, customScalarAdapters, value.modifyReservation)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "modifyReservation"
    )
}
