/*
 * Converts one key/value entry between JSON and LandeVoQuery.Value, and hands the nested value
 * object to RatesAdapter. fromJson requires key but accepts a missing or null value, while toJson
 * always writes both names.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object KeyValueEntryAdapter : Adapter<LandeVoQuery.Value> {

    /**
     * The position of each name here is the branch number in fromJson, so "key" is 0 and "value"
     * is 1.
     */
    private val RESPONSE_NAMES = listOf("key", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandeVoQuery.Value {
        var key: String? = null
        var valueNode: LandeVoQuery.Value1? = null


        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() reads the braces of the nested object, so RatesAdapter handles only its
                // fields; nullable() turns a JSON null into a null value.
                1 -> valueNode = RatesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without "key" stops here with a missing-field error, so the !! below never
        // builds a Value with a null key.
        if (key == null) {
            missingField(reader, "key")
        }

        return LandeVoQuery.Value(
            key = key!!,
            value = valueNode
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LandeVoQuery.Value) {
        writer.name("key")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.key
        )

        writer.name("value")
        RatesAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.value
        )
    }
}
