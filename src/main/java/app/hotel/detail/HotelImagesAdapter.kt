package app.hotel.detail

object HotelImagesAdapter : qx.a_2<HotelSummaryFields.Images> {
    private val RESPONSE_NAMES = listOf("imageMetadata", "gallery")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelSummaryFields.Images {
        // Locals are declared gallery first, but indexes follow RESPONSE_NAMES: 0 is imageMetadata
        // and 1 is gallery.
        var gallery: List<HotelSummaryFields.Gallery?>? = null
        var imageMetadata: HotelSummaryFields.ImageMetadata? = null
        loop@ while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> imageMetadata = qx.b_2.b(qx.b_2.d(ImageMetadataAdapter)).a(reader, customScalarAdapters)
                // gallery is a nullable list of nullable entries, each read by GalleryItemAdapter.
                1 -> gallery = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(GalleryItemAdapter)))).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return HotelSummaryFields.Images(imageMetadata, gallery)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelSummaryFields.Images) {
        writer.A0("imageMetadata")
        qx.b_2.b(qx.b_2.d(ImageMetadataAdapter)).b(writer, customScalarAdapters, value.imageMetadata)
        writer.A0("gallery")
        qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(GalleryItemAdapter)))).b(writer, customScalarAdapters, value.gallery)
    }
}
