/*
 * Converts a GetHotelQuery.CheckInPolicy, an optional time string plus an optional unrestricted
 * flag, to and from JSON. fromJson keeps both fields nullable so absent keys become null, and
 * toJson writes time and then unrestricted. TimeRestrictionAltAdapter has the same names and steps
 * for CheckOutPolicy and shares no code with this one, so each is changed on its own.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TimeRestrictionAdapter : Adapter<GetHotelQuery.CheckInPolicy> {
        private val FIELD_NAMES = listOf("time", "unrestricted")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetHotelQuery.CheckInPolicy {
        var time: String? = null
        var unrestricted: Boolean? = null
        // unrestricted keeps three states: true, false, or null when the key is missing or null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unrestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.CheckInPolicy(
          time = time,
          unrestricted = unrestricted
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHotelQuery.CheckInPolicy,
    ) {
        writer.name("time")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.time)

        writer.name("unrestricted")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unrestricted)
    }
}
