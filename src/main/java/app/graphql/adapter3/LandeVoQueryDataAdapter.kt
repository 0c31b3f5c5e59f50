package app.graphql.adapter3

import app.hotel.roomrate.RoomRateQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Root data adapter. The response key getHotelAvailabilityLandeVo is stored as
 * hotelAvailability, so the Kotlin name differs from the JSON key.
 */
object LandeVoQueryDataAdapter : a_2<RoomRateQuery.Data> {


    private val RESPONSE_NAMES = listOf("getHotelAvailabilityLandeVo")

    override fun a(reader: f_2, customScalarAdapters: k_2): RoomRateQuery.Data {
        var hotelAvailability: RoomRateQuery.GetHotelAvailabilityLandeVo? = null

        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // The field is optional. If the response leaves it out, Data holds null.
                0 -> hotelAvailability = b_2.b(b_2.c(GetHotelAvailabilityLandeVoAdapterType)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return RoomRateQuery.Data(hotelAvailability = hotelAvailability)
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: RoomRateQuery.Data) {
        // Writes under the response key rather than the property name, so a() can read the output
        // back.
        writer.A0("getHotelAvailabilityLandeVo")
        b_2.b(
            b_2.c(
                GetHotelAvailabilityLandeVoAdapterType
            )
        ).b(
            writer,
            customScalarAdapters,
            value.hotelAvailability
        )
    }
}
