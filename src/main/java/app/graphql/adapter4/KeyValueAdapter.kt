/*
 * Maps a JSON object with a required "key" string and an optional nested "value" object to Value1
 * and back, handing the nested object to RateAdapter wrapped so that a JSON null reads and writes
 * as a Kotlin null.
 */
package app.graphql.adapter4

import app.hotel4.RoomQueueQuery.Value1
import app.hotel4.RoomQueueQuery.Value2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object KeyValueAdapter : Adapter<Value1> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value1 {
        var key: String? = null
        var value: Value2? = null
        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = RateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing key is reported through missingField rather than defaulted, while an absent
        // value simply stays null.
        return Value1(
            key = key ?: missingField(reader, "key"),
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value1) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        RateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * Positions here must match the when branches in fromJson: index 0 is key, 1 is value.
     */
    private val KEYS = listOf("key", "value")
}
