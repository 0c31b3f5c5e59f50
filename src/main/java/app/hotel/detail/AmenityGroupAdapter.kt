package app.hotel.detail

object AmenityGroupAdapter : qx.a_2<HotelSummaryFields.AmenityGroup> {
    /**
     * Branch indexes below are positions in this list, so reordering it without the when branches
     * swaps the two fields.
     */
    private val RESPONSE_NAMES = listOf("code", "description")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelSummaryFields.AmenityGroup {
        var code: String? = null
        var description: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> code = qx.b_2.i.a(reader, customScalarAdapters)
                1 -> description = qx.b_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fields never matched stay null, and no presence check runs here.
        return HotelSummaryFields.AmenityGroup(code, description)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelSummaryFields.AmenityGroup) {
        writer.A0("code")
        qx.b_2.i.b(writer, customScalarAdapters, value.code)
        writer.A0("description")
        qx.b_2.i.b(writer, customScalarAdapters, value.description)
    }
}
