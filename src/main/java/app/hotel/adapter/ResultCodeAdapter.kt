package app.hotel.adapter

import app.hotel.graphql.HotelImagesAdapter
import app.hotels.HotelImagesQuery

/**
 * Adapter for a hotel summary result: its type name, code and hotel images
 */

@Suppress("UNUSED")
object ResultCodeAdapter : qx.a_2<HotelImagesQuery.FetchHotelSummary> {
    private val responseNames = listOf("__typename", "code")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelImagesQuery.FetchHotelSummary {
        var typename: String? = null
        var code:String? = null
        while (true) {
            // Index 0 is __typename and 1 is code; anything else ends the scan.
            when (reader.o1(responseNames)) {
                0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)

                1 -> code = qx.b_2.a.a(reader, customScalarAdapters)


                else -> break
            }
        }
        // Go back to the start of the buffered object so the fragment fields can be read
        reader.q()
        // The images fragment is read from the same object after the rewind, before the fallbacks
        // below run for a missing typename or code.
        val result = HotelImagesAdapter.a(reader, customScalarAdapters)

        return HotelImagesQuery.FetchHotelSummary(
            typename = typename ?: qx.f_2.a(reader, "__typename"),
            code = code ?: qx.f_2.a(reader, "code"),
            hotelImages = result
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelImagesQuery.FetchHotelSummary) {
        writer.A0("__typename")
        qx.b_2.a.b(writer, customScalarAdapters, value.typename)

        writer.A0("code")
        qx.b_2.a.b(writer, customScalarAdapters, value.code)

        // Fragment fields go into this object after code, with no key of their own.
        HotelImagesAdapter.b(writer, customScalarAdapters, value.hotelImages)
    }
}
