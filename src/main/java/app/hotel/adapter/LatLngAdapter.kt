/*
 * Maps a latitude/longitude object to BasicHotelSummariesQuery.GeoLocation2 and back. It has the
 * same keys and logic as GeoLocationAdapter2 but serves the other query type, so a change to the
 * key handling of one is not picked up by the other.
 */
package app.hotel.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotels.BasicHotelSummariesQuery

/**
 * Adapter for a latitude/longitude pair
 */

@Suppress("UNUSED")
internal object LatLngAdapter : Adapter<BasicHotelSummariesQuery.GeoLocation2> {
    private val responseNames = listOf("latitude", "longitude")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BasicHotelSummariesQuery.GeoLocation2 {
        var latitude: Double? = null
        var longitude: Double? = null
        // Fills coordinates by index until selectName returns another value; a key absent from the
        // JSON leaves that coordinate null rather than failing.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BasicHotelSummariesQuery.GeoLocation2(latitude = latitude, longitude = longitude)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BasicHotelSummariesQuery.GeoLocation2
    ) {
        // Writes latitude before longitude, whatever order the input had.
        writer.name("latitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
