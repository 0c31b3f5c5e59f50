/*
 * Converts one hotel summary between JSON and HotelImagesQuery.FetchHotelSummary. fromJson reads
 * the required __typename and code in one pass, then rewinds and reads the same object again with
 * HotelImagesAdapter for the images. toJson writes the two strings, then lets HotelImagesAdapter
 * add its fields to the same object.
 */
package app.hotel.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.hotel.graphql.HotelImagesAdapter
import app.hotels.HotelImagesQuery

/**
 * Adapter for a hotel summary result: its type name, code and hotel images
 */

@Suppress("UNUSED")
object ResultCodeAdapter : Adapter<HotelImagesQuery.FetchHotelSummary> {
    private val responseNames = listOf("__typename", "code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelImagesQuery.FetchHotelSummary {
        var typename: String? = null
        var code:String? = null
        // Ends at the first selectName result other than 0 or 1; values seen here are kept even
        // though the reader is rewound afterwards.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)


                else -> break
            }
        }
        // Go back to the start of the buffered object so the fragment fields can be read
        reader.rewind()
        // The rewind before this call works because HotelSummaryDataAdapter wraps this adapter as
        // obj(true), which buffers the element.
        val result = HotelImagesAdapter.fromJson(reader, customScalarAdapters)

        return HotelImagesQuery.FetchHotelSummary(
            __typename = typename ?: missingField(reader, "__typename"),
            code = code ?: missingField(reader, "code"),
            hotelImages = result
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelImagesQuery.FetchHotelSummary) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)

        HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
    }
}
