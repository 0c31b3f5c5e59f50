package app.loyalty.hotel

import app.hotel.graphql.ImagesAdapter3
import app.loyalty.hotel.ReservationSummaryFields.Images
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ImageAdapter : Adapter<Images> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    /**
     * Reads the object twice: once for __typename, then again from the start through
     * ImagesAdapter3.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Images {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> {
                    break
                }
            }
        }
        // Rewind so the fragment adapter reads the same object from the start
        reader.rewind()
        val hotelGalleryContentFields = ImagesAdapter3.fromJson(reader, customScalarAdapters)
        // typename is checked only after the fragment read, so a missing __typename is reported
        // after ImagesAdapter3 has run.
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return Images(
            hotelGalleryContentFields = hotelGalleryContentFields,
            typename = typename,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Images) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment fields are written into the same object, after __typename.
        ImagesAdapter3.toJson(writer, customScalarAdapters, value.hotelGalleryContentFields)
    }
}
