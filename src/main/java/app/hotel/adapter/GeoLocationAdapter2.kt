package app.hotel.adapter

import app.hotels.FenvoFenQuery

/**
 * Adapter for the geo location object
 */

@Suppress("UNUSED")
internal object GeoLocationAdapter2 : qx.a_2<FenvoFenQuery.GeoLocation2> {
    /**
     * Same key order as LatLngAdapter, but this builds FenvoFenQuery.GeoLocation2. Index 0
     * fills latitude and 1 fills longitude.
     */
    private val responseNames = listOf("latitude", "longitude")

    override fun a(
        reader: ux.f_2,
        customScalarAdapters: qx.k_2
    ): FenvoFenQuery.GeoLocation2 {
        var latitude: Double? = null
        var longitude: Double? = null
        // Any other result ends the loop. An absent coordinate stays null, so a result may carry
        // one coordinate without the other.
        while (true) {
            when (reader.o1(responseNames)) {
                0 -> latitude = qx.b_2.j.a(reader, customScalarAdapters)
                1 -> longitude = qx.b_2.j.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return FenvoFenQuery.GeoLocation2(latitude = latitude, longitude = longitude)
    }

    override fun b(
        writer: ux.g_2,
        customScalarAdapters: qx.k_2,
        value: FenvoFenQuery.GeoLocation2
    ) {
        writer.A0("latitude")
        qx.b_2.j.b(writer, customScalarAdapters, value.latitude)
        writer.A0("longitude")
        qx.b_2.j.b(writer, customScalarAdapters, value.longitude)
    }
}
