package app.hotel.detail

import booking.request.JsonScalar

object ImageMetadataAdapter : qx.a_2<HotelSummaryFields.ImageMetadata> {
    private val RESPONSE_NAMES = listOf("urlPath", "sizes")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelSummaryFields.ImageMetadata {
        var urlPath: String? = null
        var sizes: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> urlPath = qx.b_2.i.a(reader, customScalarAdapters)
                // sizes is declared String but goes through the adapter that customScalarAdapters
                // gives for JsonScalar.type, unlike urlPath, which uses qx.b_2.i.
                1 -> sizes = qx.b_2.b(customScalarAdapters.h<String>(JsonScalar.type)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelSummaryFields.ImageMetadata(urlPath, sizes)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelSummaryFields.ImageMetadata) {
        writer.A0("urlPath")
        qx.b_2.i.b(writer, customScalarAdapters, value.urlPath)
        writer.A0("sizes")
        // The write uses the same JsonScalar.type lookup, so sizes is read and written by one
        // adapter.
        qx.b_2.b(customScalarAdapters.h<String>(JsonScalar.type)).b(writer, customScalarAdapters, value.sizes)
    }
}
