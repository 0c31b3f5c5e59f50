/*
 * Converts a CheckOutPolicy object, a nullable time string plus a nullable unrestricted flag,
 * between JSON and its Kotlin class, working inside an object the reader or writer has already
 * opened.
 */
package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.CheckOutPolicy
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CheckOutPolicyAdapter : Adapter<CheckOutPolicy> {
    private val RESPONSE_KEYS = listOf("time","unrestricted")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckOutPolicy {
        var time: String? = null
        var unrestricted: Boolean? = null
        loop@ while (true) {
            // Index 0 maps to time and 1 to unrestricted as listed in RESPONSE_KEYS; the first
            // other result stops the loop, and a key that never appears leaves its field null.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unrestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return CheckOutPolicy(
            time = time,
            unrestricted = unrestricted
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckOutPolicy) {
        // Both names are written on every call, each followed by its value or JSON null.
        writer.name("time")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.time)
        writer.name("unrestricted")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unrestricted)
    }
}
