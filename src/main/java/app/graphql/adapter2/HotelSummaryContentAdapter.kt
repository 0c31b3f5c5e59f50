package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Wraps one hotelSummaryContent object, parsed by TextBlockAdapter; if it is absent, the result
 * holds null.
 */
object HotelSummaryContentAdapter : a_2<GetHotelQuery.Content> {
         private val FIELD_NAMES = listOf("hotelSummaryContent")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): GetHotelQuery.Content {
        var hotelSummaryContent: GetHotelQuery.HotelSummaryContent? = null
        while (true) {
            when (reader.o1(FIELD_NAMES)) {
                // A single object, so the chain has one wrapper and no list layer; b uses the same
                // chain.
                0 -> hotelSummaryContent = b_2.b(b_2.d(TextBlockAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.Content(
          hotelSummaryContent = hotelSummaryContent
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetHotelQuery.Content) {
        writer.A0("hotelSummaryContent")
        b_2.b(b_2.d(TextBlockAdapter, false, 1, null)).b(writer, customScalarAdapters, value.hotelSummaryContent)
    }
}
