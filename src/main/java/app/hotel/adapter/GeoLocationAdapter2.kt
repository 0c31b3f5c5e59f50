/*
 * Maps a latitude/longitude object to FenvoFenQuery.GeoLocation2 and back, with both coordinates
 * optional doubles. The logic matches LatLngAdapter line for line except for the type it builds.
 */
package app.hotel.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotels.FenvoFenQuery

/**
 * Adapter for the geo location object
 */

@Suppress("UNUSED")
internal object GeoLocationAdapter2 : Adapter<FenvoFenQuery.GeoLocation2> {
    /**
     * Same key order as LatLngAdapter, but this builds FenvoFenQuery.GeoLocation2. Index 0
     * fills latitude and 1 fills longitude.
     */
    private val responseNames = listOf("latitude", "longitude")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FenvoFenQuery.GeoLocation2 {
        var latitude: Double? = null
        var longitude: Double? = null
        // Loops until selectName returns something other than 0 or 1. Keys may arrive in either
        // order, and a key that never arrives leaves its coordinate null.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FenvoFenQuery.GeoLocation2(latitude = latitude, longitude = longitude)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FenvoFenQuery.GeoLocation2
    ) {
        // Both keys are always written, even when a coordinate is null, so a null latitude comes
        // out as an explicit JSON null rather than an absent key.
        writer.name("latitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
