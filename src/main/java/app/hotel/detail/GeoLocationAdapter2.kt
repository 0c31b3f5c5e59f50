package app.hotel.detail

object GeoLocationAdapter2 : qx.a_2<HotelSummaryFields.GeoLocation2> {
    private val RESPONSE_NAMES = listOf("latitude", "longitude")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelSummaryFields.GeoLocation2 {
        // Each coordinate is nullable and read on its own, so a result may carry a latitude
        // without a longitude.
        var latitude: Double? = null
        var longitude: Double? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> latitude = qx.b_2.j.a(reader, customScalarAdapters)
                1 -> longitude = qx.b_2.j.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelSummaryFields.GeoLocation2(latitude, longitude)
    }

    /**
     * Latitude is always written before longitude, whatever order they were read in.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelSummaryFields.GeoLocation2) {
        writer.A0("latitude")
        qx.b_2.j.b(writer, customScalarAdapters, value.latitude)
        writer.A0("longitude")
        qx.b_2.j.b(writer, customScalarAdapters, value.longitude)
    }
}
