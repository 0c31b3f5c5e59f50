/*
 * Reads and writes distanceFromOrigin for a recently viewed hotel. Its single distance key holds
 * an object parsed by MeasureAdapter. obj() opens and closes that object, and nullable() maps a
 * JSON null to a null Distance. Nothing here is required, so an empty object gives
 * DistanceFromOrigin(distance = null).
 */
package app.hotel.adapter

import app.hotels.RecentlyViewedHotelsQuery.Distance
import app.hotels.RecentlyViewedHotelsQuery.DistanceFromOrigin
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object HotelDistanceAdapter : Adapter<DistanceFromOrigin> {
    private val RESPONSE_NAMES = listOf("distance")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DistanceFromOrigin {
        var distance: Distance? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    val distanceAdapter = MeasureAdapter.obj().nullable()
                    distance = distanceAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }
        return DistanceFromOrigin(
            distance = distance
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DistanceFromOrigin
    ) {
        // The key is written even when distance is null, as JSON null, so the output always has
        // the same shape.
        writer.name("distance")
        val distanceAdapter = MeasureAdapter.obj().nullable()
        distanceAdapter.toJson(writer, customScalarAdapters, value.distance)
    }
}
