/*
 * Converts a coordinate pair between JSON and HotelSummaryFields.GeoLocation2, reading latitude
 * and longitude as optional doubles in any order and writing them back in a fixed order, nulls
 * included.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
object GeoLocationAdapter2 : Adapter<HotelSummaryFields.GeoLocation2> {
    private val RESPONSE_NAMES = listOf("latitude", "longitude")

    /**
     * Neither value is range-checked, and one may be set without the other: {"latitude": 1.5}
     * gives GeoLocation2(1.5, null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelSummaryFields.GeoLocation2 {
        var latitude: Double? = null
        var longitude: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelSummaryFields.GeoLocation2(latitude, longitude)
    }

    /**
     * The caller opens and closes the object, and this writes only the two pairs.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelSummaryFields.GeoLocation2) {
        writer.name("latitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
