package search.adapters

import app.hotel.graphql.HotelImagesAdapter
import app.hotels.brand.GetHotelsByBrandQuery.Details
import qx.Adapter
import qx.Adapters
import qx.Assertions
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * PropertyDetailsAdapter wraps this with Adapters.obj(..., true), and the rewind in fromJson
 * relies on that.
 */
object TypenameAdapter : Adapter<Details> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Details {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read again from the start of the object
        reader.rewind()
        // HotelImagesAdapter reads the same object again from its start, not a nested field.
        val hotelImages = HotelImagesAdapter.fromJson(reader, customScalarAdapters)

        // Checked only after the fragment read, so __typename may appear anywhere in the object.
        if (__typename == null) {
            Assertions.missingField(reader, "__typename")
        }

        return Details(
            typename = __typename!!,
            hotelImages = hotelImages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Details) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // Fragment fields are written flat into this object, not under their own name.
        HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
    }

    private val RESPONSE_NAMES = listOf("__typename")

}
