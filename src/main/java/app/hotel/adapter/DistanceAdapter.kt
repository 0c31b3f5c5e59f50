/*
 * Reads and writes the distanceFromOrigin wrapper of a basic hotel summary. Its only key,
 * distance, holds an object handed to DistanceValueAdapter. The obj() wrapper opens and closes
 * that inner object. nullable() turns a JSON null into a null Distance, and a missing key also
 * leaves it null. No key is required, so {} yields DistanceFromOrigin(distance = null).
 */
package app.hotel.adapter

import app.hotels.BasicHotelSummariesQuery.Distance
import app.hotels.BasicHotelSummariesQuery.DistanceFromOrigin
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object DistanceAdapter : Adapter<DistanceFromOrigin> {
    private val RESPONSE_NAMES = listOf("distance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DistanceFromOrigin {
        var distance: Distance? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    val distanceAdapter = DistanceValueAdapter.obj().nullable()
                    distance = distanceAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }
        return DistanceFromOrigin(
            distance = distance
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DistanceFromOrigin) {
        // The distance key is written even when value.distance is null, and then it carries a JSON
        // null.
        writer.name("distance")
        val distanceAdapter = DistanceValueAdapter.obj().nullable()
        distanceAdapter.toJson(writer, customScalarAdapters, value.distance)
    }
}
