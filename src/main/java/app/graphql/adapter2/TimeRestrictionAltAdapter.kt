/*
 * Converts a GetHotelQuery.CheckOutPolicy to and from JSON, using the same two fields, time and
 * unrestricted, that TimeRestrictionAdapter handles for CheckInPolicy. fromJson collects each
 * optional value as its key appears and builds the policy after the loop. toJson always writes
 * both names and emits null for a missing value.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TimeRestrictionAltAdapter : Adapter<GetHotelQuery.CheckOutPolicy> {
       private val FIELD_NAMES = listOf("time", "unrestricted")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetHotelQuery.CheckOutPolicy {
        var time: String? = null
        var unrestricted: Boolean? = null
        // With {"unrestricted":false} the loop sets only index 1, so the result has time null and
        // unrestricted false. A later duplicate key would replace the earlier value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unrestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.CheckOutPolicy(
          time = time,
          unrestricted = unrestricted
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHotelQuery.CheckOutPolicy,
    ) {
        // The written names must match FIELD_NAMES, so that output written here can be read back
        // by fromJson.
        writer.name("time")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.time)

        writer.name("unrestricted")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unrestricted)
    }
}
