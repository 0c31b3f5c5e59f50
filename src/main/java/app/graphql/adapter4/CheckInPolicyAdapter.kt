/*
 * Converts a CheckInPolicy object, made of a nullable time string and a nullable unrestricted
 * flag, between JSON and its Kotlin class, with the reader and writer already inside the object.
 */
package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.CheckInPolicy
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CheckInPolicyAdapter : Adapter<CheckInPolicy> {
    private val RESPONSE_KEYS = listOf("time","unrestricted")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckInPolicy {
        var time: String? = null
        var unrestricted: Boolean? = null
        loop@ while (true) {
            // selectName returns 0 for time and 1 for unrestricted, following RESPONSE_KEYS; any
            // other result ends the scan, so either key may be absent and then stays null.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unrestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return CheckInPolicy(
            time = time,
            unrestricted = unrestricted
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckInPolicy) {
        // Both keys are always written, with null for an unset value, in the same order as
        // RESPONSE_KEYS.
        writer.name("time")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.time)
        writer.name("unrestricted")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unrestricted)
    }
}
