package app.hotel.graphql

import booking.request.JsonScalar

/**
 * Maps "urlPath" and "sizes" to and from ImageMetadata. A field the response omits stays null.
 */
object ImageSizesAdapter : qx.a_2<HotelGalleryContent.ImageMetadata> {
    private val RESPONSE_NAMES = listOf(
        "urlPath",
        "sizes"
    )

    public override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
            HotelGalleryContent.ImageMetadata {
        var urlPath: String? = null
        var sizes: String? = null
        while(true) {
            // The index is a position in RESPONSE_NAMES, so reordering that list changes which
            // branch reads each field.
            val response = reader.o1(RESPONSE_NAMES)
            when (response) {
                0 -> urlPath = qx.b_2.i.a(reader, customScalarAdapters)
                1 -> sizes = qx.b_2.b(customScalarAdapters.h<String>(JsonScalar.jsonType)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelGalleryContent.ImageMetadata(urlPath, sizes)
    }

    public override fun b(
        writer: ux.g_2,
        customScalarAdapters: qx.k_2,
        value: HotelGalleryContent.ImageMetadata
    ) {
        writer.A0("urlPath")
        qx.b_2.i.b(writer, customScalarAdapters, value.urlPath)
        writer.A0("sizes")
        qx.b_2.b(customScalarAdapters.h<String>(JsonScalar.jsonType)).b(writer, customScalarAdapters, value.sizes)
    }
}
