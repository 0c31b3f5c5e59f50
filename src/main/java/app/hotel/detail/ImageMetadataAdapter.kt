/*
 * Converts image metadata between JSON and HotelSummaryFields.ImageMetadata. urlPath is read as a
 * plain optional string, and sizes goes through whatever adapter the passed CustomScalarAdapters
 * holds for JsonScalar.type. Both paths do the same lookup, so sizes is written back with the
 * adapter that read it, and both fields may be null.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import booking.request.JsonScalar

object ImageMetadataAdapter : Adapter<HotelSummaryFields.ImageMetadata> {
    private val RESPONSE_NAMES = listOf("urlPath", "sizes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelSummaryFields.ImageMetadata {
        var urlPath: String? = null
        var sizes: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> urlPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // sizes is declared String but goes through the adapter that customScalarAdapters
                // gives for JsonScalar.type, unlike urlPath, which uses NullableStringAdapter.
                1 -> sizes = customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelSummaryFields.ImageMetadata(urlPath, sizes)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelSummaryFields.ImageMetadata) {
        writer.name("urlPath")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlPath)
        writer.name("sizes")
        // The adapter is looked up from customScalarAdapters on every call rather than kept in a
        // field, so it follows whichever set the caller passes.
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable().toJson(writer, customScalarAdapters, value.sizes)
    }
}
