/*
 * Converts a GetHotelQuery.ChildAgeTier, made of a code string and two integer bounds that are all
 * nullable, to and from JSON. fromJson fills locals as names arrive and builds the tier after the
 * loop, and toJson writes tierCode, maxAge and minAge in that order. AgeRestrictionAdapter applies
 * it to each element of the childAgeTiers list.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AgeTierAdapter : Adapter<GetHotelQuery.ChildAgeTier> {
        private val FIELD_NAMES = listOf("tierCode", "maxAge", "minAge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelQuery.ChildAgeTier {
        var tierCode: String? = null
        var maxAge: Int? = null
        var minAge: Int? = null
        // The loop stops once selectName gives an index outside 0..2. Absent keys leave their
        // value null, so {"maxAge":11} yields tierCode null, maxAge 11 and minAge null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> tierCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> maxAge = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> minAge = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.ChildAgeTier(
          tierCode = tierCode,
          maxAge = maxAge,
          minAge = minAge
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHotelQuery.ChildAgeTier,
    ) {
        writer.name("tierCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.tierCode)

        writer.name("maxAge")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxAge)

        writer.name("minAge")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minAge)
    }
}
