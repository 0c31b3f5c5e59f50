/*
 * Maps the occupancy value of the room-rate query to and from RoomRateQuery.Value: an optional
 * extra-bed flag and an optional maximum occupancy count.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomOccupancyAdapter : Adapter<RoomRateQuery.Value> {
    private val RESPONSE_NAMES = listOf("extraBed", "maxOccupancy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomRateQuery.Value {
        var extraBed: Boolean? = null
        var maxOccupancy: Int? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> extraBed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // NullableIntAdapter keeps a missing or null count as null, so callers cannot
                // assume a default such as 0.
                1 -> maxOccupancy = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return RoomRateQuery.Value(
            extraBed = extraBed,
            maxOccupancy = maxOccupancy,
        )
    }
    /**
     * Null fields are written as explicit JSON nulls, so both keys always appear.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomRateQuery.Value) {
        writer.name("extraBed")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.extraBed)
        writer.name("maxOccupancy")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxOccupancy)
    }
}
