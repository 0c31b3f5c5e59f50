/*
 * Wraps a single optional distance measurement. fromJson reads the distance key through
 * MeasurementAdapter and toJson writes it back the same way, so a DistanceFromOrigin holds nothing
 * but an optional Distance.
 */
package app.hotel.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.hotels.FenvoFenQuery

/**
 * Adapter for the DistanceFromOrigin object
 */

@Suppress("UNUSED")
object DistanceAdapter2 : Adapter<FenvoFenQuery.DistanceFromOrigin> {
    private val responseNames = listOf("distance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FenvoFenQuery.DistanceFromOrigin {
        var distance: FenvoFenQuery.Distance? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // The obj() wrapper opens the nested object for MeasurementAdapter, and nullable()
                // lets a JSON null become a null distance; if the key never appears, distance also
                // stays null.
                0 -> distance = MeasurementAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return FenvoFenQuery.DistanceFromOrigin(
            distance = distance
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FenvoFenQuery.DistanceFromOrigin) {
        writer.name("distance")
        MeasurementAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.distance)
    }
}
