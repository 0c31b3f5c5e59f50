package app.hotel.detail

object GalleryItemAdapter : qx.a_2<HotelSummaryFields.Gallery> {
    /**
     * Index 2 maps to coverPhoto, the only Boolean here, which uses qx.b_2.l unlike the two
     * strings.
     */
    private val RESPONSE_NAMES = listOf("name", "caption", "coverPhoto")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelSummaryFields.Gallery {
        var name: String? = null
        var caption: String? = null
        var coverPhoto: Boolean? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> name = qx.b_2.i.a(reader, customScalarAdapters)
                1 -> caption = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> coverPhoto = qx.b_2.l.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // An entry with none of the three keys still yields a Gallery with all fields null.
        return HotelSummaryFields.Gallery(name, caption, coverPhoto)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelSummaryFields.Gallery) {
        writer.A0("name")
        qx.b_2.i.b(writer, customScalarAdapters, value.name)
        writer.A0("caption")
        qx.b_2.i.b(writer, customScalarAdapters, value.caption)
        writer.A0("coverPhoto")
        qx.b_2.l.b(writer, customScalarAdapters, value.coverPhoto)
    }
}
