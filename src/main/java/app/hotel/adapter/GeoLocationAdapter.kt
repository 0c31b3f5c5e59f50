/*
 * Converts the latitude and longitude object of a recently viewed hotel into GeoLocation2 and
 * back. HotelAdapter uses it through obj().nullable(). Both coordinates are optional doubles, so a
 * missing key or a JSON null leaves that coordinate null rather than failing.
 */
package app.hotel.adapter

import app.hotels.RecentlyViewedHotelsQuery.GeoLocation2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object GeoLocationAdapter : Adapter<GeoLocation2> {
    private val RESPONSE_NAMES = listOf("latitude", "longitude")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GeoLocation2 {
        // Example: {"longitude": -0.12} gives GeoLocation2(latitude = null, longitude = -0.12). If
        // a key repeats, the last value wins.
        var latitude: Double? = null
        var longitude: Double? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GeoLocation2(
            latitude = latitude,
            longitude = longitude
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GeoLocation2
    ) {
        // Both keys are always written, in this order, with a null coordinate written as JSON
        // null.
        writer.name("latitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

        writer.name("longitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
