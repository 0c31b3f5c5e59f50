package app.hotel.adapter

import app.hotels.BasicHotelSummariesQuery

/**
 * Adapter for a latitude/longitude pair
 */

@Suppress("UNUSED")
internal object LatLngAdapter : qx.a_2<BasicHotelSummariesQuery.GeoLocation2> {
    /**
     * Each name's index is its branch number in the read loop below, so reordering this list means
     * renumbering the branches.
     */
    private val responseNames = listOf("latitude", "longitude")

    override fun a(
        reader: ux.f_2,
        customScalarAdapters: qx.k_2
    ): BasicHotelSummariesQuery.GeoLocation2 {
        var latitude: Double? = null
        var longitude: Double? = null
        // Any result other than 0 or 1 ends the loop. A field never seen stays null, and a
        // repeated key overwrites the earlier value.
        while (true) {
            when (reader.o1(responseNames)) {
                0 -> latitude = qx.b_2.j.a(reader, customScalarAdapters)
                1 -> longitude = qx.b_2.j.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return BasicHotelSummariesQuery.GeoLocation2(latitude = latitude, longitude = longitude)
    }

    override fun b(
        writer: ux.g_2,
        customScalarAdapters: qx.k_2,
        value: BasicHotelSummariesQuery.GeoLocation2
    ) {
        writer.A0("latitude")
        qx.b_2.j.b(writer, customScalarAdapters, value.latitude)
        writer.A0("longitude")
        qx.b_2.j.b(writer, customScalarAdapters, value.longitude)
    }
}
