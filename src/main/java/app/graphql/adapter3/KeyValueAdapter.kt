/*
 * Converts a Room between JSON and its Kotlin object. It reads key with StringAdapter and value
 * through RoomOccupancyAdapter as a plain object, with no nullable layer. Unlike the two other
 * entry adapters in this package, both fields are required. If either is still null when the field
 * loop ends, missingField fails the read.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object KeyValueAdapter : Adapter<RoomRateQuery.Room> {

    private val ENTRY_FIELD_NAMES = listOf("key", "value")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RoomRateQuery.Room {
        var key: String? = null
        var value: RoomRateQuery.Value? = null
        // The loop ends on the first selectName result other than 0 or 1.
        while (true) {
            when (reader.selectName(ENTRY_FIELD_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = RoomOccupancyAdapter.obj()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Example: an object holding only key ends the loop with value null, so missingField fails
        // with the name value.
        return RoomRateQuery.Room(
            key = key ?: missingField(reader, "key"),
            value = value ?: missingField(reader, "value")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RoomRateQuery.Room
    ) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)

        writer.name("value")
        // value.value is non-null here, matching the required field on the read side.
        RoomOccupancyAdapter.obj()
            .toJson(writer, customScalarAdapters, value.value)
    }

}
