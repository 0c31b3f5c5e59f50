package app.loyalty.hotel

import app.hotel.graphql.ImagesAdapter
import app.loyalty.hotel.ReservationSummaryFields.Images
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object ImageAdapter : a_2<Images> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    /**
     * Reads the object twice: once for __typename, then again from the start through
     * ImagesAdapter.
     */
    override fun a(reader: f_2, customScalarAdapters: k_2): Images {
        var typename: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    typename = b_2.a.a(reader, customScalarAdapters)
                }

                else -> {
                    break
                }
            }
        }
        // Rewind so the fragment adapter reads the same object from the start
        reader.q()
        val hotelGalleryContentFields = ImagesAdapter.a(reader, customScalarAdapters)
        // typename is checked only after the fragment read, so a missing __typename is reported
        // after ImagesAdapter has run.
        if (typename == null) {
            qx.f_2.a(reader, "__typename")
        }
        return Images(
            hotelGalleryContentFields = hotelGalleryContentFields,
            typename = typename,
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: Images) {
        writer.A0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)
        // The fragment fields are written into the same object, after __typename.
        ImagesAdapter.b(writer, customScalarAdapters, value.hotelGalleryContentFields)
    }
}
