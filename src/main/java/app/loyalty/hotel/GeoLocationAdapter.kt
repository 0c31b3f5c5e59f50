package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.GeoLocation2
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Both coordinates are optional Doubles. One can be present without the other, so callers must
 * check each.
 */
object GeoLocationAdapter : a_2<GeoLocation2> {
    private val RESPONSE_NAMES = listOf(
        "latitude",
        "longitude"
    )

    override fun a(reader: f_2, customScalarAdapters: k_2): GeoLocation2 {
        var latitude: Double? = null
        var longitude: Double? = null
        while (true) {
            // Index 0 is latitude and 1 is longitude, matching RESPONSE_NAMES.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    latitude = b_2.j.a(reader, customScalarAdapters)
                }

                1 -> {
                    longitude = b_2.j.a(reader, customScalarAdapters)
                }

                else -> {
                    return GeoLocation2(
                        latitude = latitude,
                        longitude = longitude,
                    )
                }
            }
        }
    }

    /**
     * Writes both keys even when null, latitude first.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: GeoLocation2) {
        writer.A0("latitude")
        b_2.j.b(writer, customScalarAdapters, value.latitude)
        writer.A0("longitude")
        b_2.j.b(writer, customScalarAdapters, value.longitude)
    }
}
