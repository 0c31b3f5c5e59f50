/*
 * Converts a RoomRate between JSON and its Kotlin object. Reading walks the object's fields by
 * their index in ENTRY_FIELD_NAMES. It gives key to StringAdapter and value to
 * KeyNullableValueAdapter, wrapped as a nullable list of objects. Writing emits the same two
 * fields in the same order with the same adapter chain, so output can be read back by fromJson.
 * Only key is required.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object KeyListValueAdapter : Adapter<RoomRateQuery.RoomRate> {

    /**
     * Index 0 is key and index 1 is value, matching the when branches in fromJson and toJson.
     */
    private val ENTRY_FIELD_NAMES = listOf("key", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomRateQuery.RoomRate {
        var key: String? = null
        var value: List<RoomRateQuery.Value1>? = null
        // Reading stops at the first selectName result other than 0 or 1, and any field never seen
        // keeps its null start value.
        while (true) {
            when (reader.selectName(ENTRY_FIELD_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                // value may be absent, null, or a list. Each case is kept as read rather than
                // rejected.
                1 -> value = KeyNullableValueAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RoomRateQuery.RoomRate(
            key = key ?: missingField(reader, "key"),
            value = value
        )
    }

    /**
     * A null value is passed to the nullable wrapper instead of being skipped, so the value field
     * is always named in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomRateQuery.RoomRate) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)

        writer.name("value")
        KeyNullableValueAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.value)
    }

}
