/*
 * Converts an amenity group between JSON and HotelSummaryFields.AmenityGroup, whose two fields are
 * optional strings. fromJson reads the keys in any order into nullable locals and builds the value
 * once selectName reports no further match. toJson writes both keys in a fixed order, nulls
 * included, so an absent key and an explicit null both read as null and both are written back as
 * null.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
object AmenityGroupAdapter : Adapter<HotelSummaryFields.AmenityGroup> {
    private val RESPONSE_NAMES = listOf("code", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelSummaryFields.AmenityGroup {
        var code: String? = null
        var description: String? = null
        while (true) {
            // The index points into RESPONSE_NAMES, with 0 for code and 1 for description, and any
            // other result leaves the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelSummaryFields.AmenityGroup(code, description)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelSummaryFields.AmenityGroup) {
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
