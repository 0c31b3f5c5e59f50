package app.hotel.detail

object HotelTypeAdapter : qx.a_2<HotelSummaryFields.HotelType> {
    private val RESPONSE_NAMES = listOf("adultOnly", "familyFriendly")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelSummaryFields.HotelType {
        // The two flags are separate nullable Booleans, so both true, both false, or either
        // unknown all pass through unchanged.
        var adultOnly: Boolean? = null
        var familyFriendly: Boolean? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> adultOnly = qx.b_2.l.a(reader, customScalarAdapters)
                1 -> familyFriendly = qx.b_2.l.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelSummaryFields.HotelType(adultOnly, familyFriendly)
    }

    /**
     * Both keys are written on every call, in list order.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelSummaryFields.HotelType) {
        writer.A0("adultOnly")
        qx.b_2.l.b(writer, customScalarAdapters, value.adultOnly)
        writer.A0("familyFriendly")
        qx.b_2.l.b(writer, customScalarAdapters, value.familyFriendly)
    }
}
