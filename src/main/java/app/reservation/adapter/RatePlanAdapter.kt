/*
 * Reads and writes the ratePlan object of the cancel result, which has a nullable name and a
 * required code. It does not rewind, so it is used through plain obj().
 */
package app.reservation.adapter

import cancelreservation.CancelReservationMutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object RatePlanAdapter : Adapter<CancelReservationMutation.RatePlan> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CancelReservationMutation.RatePlan {
        var name: String? = null
        var code: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // For example, {"name":null,"code":"X"} selects index 0 and then index 1, which
                // gives a null name and the code X.
                1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If no code key appeared, code is still null here and missingField raises an error. A
        // missing name is allowed.
        return CancelReservationMutation.RatePlan(
            name = name,
            code = code ?: missingField(reader, "code"),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelReservationMutation.RatePlan,
    ) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }

    private val RESPONSE_NAMES = listOf("name", "code")
}
