/*
 * Apollo adapter for the details object, which carries __typename plus the fields of a
 * hotel-images fragment. fromJson first scans for __typename, then rewinds and hands the whole
 * object to HotelImagesAdapter. The reader must therefore support rewind, which
 * PropertyDetailsAdapter supplies through obj(true). toJson writes __typename and lets
 * HotelImagesAdapter add its fields to the same object.
 */
package search.adapters

import app.hotel.graphql.HotelImagesAdapter
import app.hotels.brand.GetHotelsByBrandQuery.Details
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameAdapter : Adapter<Details> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Details {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read again from the start of the object
        reader.rewind()
        val hotelImages = HotelImagesAdapter.fromJson(reader, customScalarAdapters)

        // This check runs after fragment parsing, so a missing __typename is reported only once
        // HotelImagesAdapter has consumed the object.
        if (__typename == null) {
            missingField(reader, "__typename")
        }

        return Details(
            __typename = __typename!!,
            hotelImages = hotelImages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Details) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
    }

    private val RESPONSE_NAMES = listOf("__typename")

}
