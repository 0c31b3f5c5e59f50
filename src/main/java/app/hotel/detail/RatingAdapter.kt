package app.hotel.detail

object RatingAdapter : qx.a_2<HotelSummaryFields.Rating2> {
    /**
     * Indexes 0 to 4 follow this list; reviews and recommends are Ints, while value, maxValue and
     * source are Strings.
     */
    private val RESPONSE_NAMES = listOf("reviews", "value", "maxValue", "source", "recommends")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelSummaryFields.Rating2 {
        var reviews: Int? = null
        var value: String? = null
        var maxValue: String? = null
        var source: String? = null
        var recommends: Int? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> reviews = qx.b_2.k.a(reader, customScalarAdapters)
                // value and maxValue stay strings; nothing here parses or compares them, so "4.5"
                // out of "5" is kept as text.
                1 -> value = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> maxValue = qx.b_2.i.a(reader, customScalarAdapters)
                3 -> source = qx.b_2.i.a(reader, customScalarAdapters)
                4 -> recommends = qx.b_2.k.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelSummaryFields.Rating2(reviews, value, maxValue, source, recommends)
    }

    /**
     * value.value reads the rating's own value field from the parameter named value.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelSummaryFields.Rating2) {
        writer.A0("reviews")
        qx.b_2.k.b(writer, customScalarAdapters, value.reviews)
        writer.A0("value")
        qx.b_2.i.b(writer, customScalarAdapters, value.value)
        writer.A0("maxValue")
        qx.b_2.i.b(writer, customScalarAdapters, value.maxValue)
        writer.A0("source")
        qx.b_2.i.b(writer, customScalarAdapters, value.source)
        writer.A0("recommends")
        qx.b_2.k.b(writer, customScalarAdapters, value.recommends)
    }
}
