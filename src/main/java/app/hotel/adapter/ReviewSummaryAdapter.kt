package app.hotel.adapter

import app.hotels.BasicHotelSummariesQuery

/**
 * Adapter for the Rating object
 */

@Suppress("UNUSED")
internal object ReviewSummaryAdapter : qx.a_2<BasicHotelSummariesQuery.Rating2> {
    /**
     * Positions 0–4 here select the branches in the read loop. value, maxValue and source share
     * one scalar reader, and reviews and recommends share another.
     */
    private val responseNames = listOf("value", "maxValue", "reviews", "source", "recommends")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): BasicHotelSummariesQuery.Rating2 {
        var value: String? = null
        var maxValue: String? = null
        var reviews: Int? = null
        var source: String? = null
        var recommends: Int? = null
        // Anything but 0–4 stops reading. All five fields are nullable, so absent keys simply stay
        // null in the result.
        while (true) {
            when (reader.o1(responseNames)) {
                0 -> value = qx.b_2.i.a(reader, customScalarAdapters)
                1 -> maxValue = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> reviews = qx.b_2.k.a(reader, customScalarAdapters)
                3 -> source = qx.b_2.i.a(reader, customScalarAdapters)
                4 -> recommends = qx.b_2.k.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return BasicHotelSummariesQuery.Rating2(
            value = value,
            maxValue = maxValue,
            reviews = reviews,
            source = source,
            recommends = recommends
        )
    }

    /**
     * Every key is named unconditionally, in responseNames order, whether or not its value is
     * null.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: BasicHotelSummariesQuery.Rating2) {
        writer.A0("value")
        qx.b_2.i.b(writer, customScalarAdapters, value.value)
        writer.A0("maxValue")
        qx.b_2.i.b(writer, customScalarAdapters, value.maxValue)
        writer.A0("reviews")
        qx.b_2.k.b(writer, customScalarAdapters, value.reviews)
        writer.A0("source")
        qx.b_2.i.b(writer, customScalarAdapters, value.source)
        writer.A0("recommends")
        qx.b_2.k.b(writer, customScalarAdapters, value.recommends)
    }
}
