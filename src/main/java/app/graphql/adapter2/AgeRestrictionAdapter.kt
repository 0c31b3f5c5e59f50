/*
 * Converts a GetHotelQuery.ChildAge to and from JSON. fromJson collects three optional fields into
 * locals as their names arrive and builds the result once the name loop ends. toJson writes the
 * same three names in a fixed order. The tier list goes through AgeTierAdapter wrapped in
 * obj().list().nullable(), so the list itself may be null but its elements may not, matching
 * List<ChildAgeTier>?.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AgeRestrictionAdapter : Adapter<GetHotelQuery.ChildAge> {
        /**
         * Order matters here: selectName gives the position in this list, so "maxChildAge" is 0
         * and "childAgeTiers" is 2, and the when branches rely on those numbers.
         */
        private val FIELD_NAMES = listOf("maxChildAge", "ageRequired", "childAgeTiers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelQuery.ChildAge {
        var maxChildAge: Int? = null
        var ageRequired: Boolean? = null
        var childAgeTiers: List<GetHotelQuery.ChildAgeTier>? = null
        // Keys may come in any order, and a repeated key overwrites the earlier value. A key that
        // never appears leaves its local null, so an empty object yields a ChildAge with all three
        // fields null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> maxChildAge = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> ageRequired = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // This list chain must match the one used in toJson, or reading and writing would
                // disagree on the shape.
                2 -> childAgeTiers = AgeTierAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.ChildAge(
          maxChildAge = maxChildAge,
          ageRequired = ageRequired,
          childAgeTiers = childAgeTiers
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelQuery.ChildAge) {
        writer.name("maxChildAge")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxChildAge)

        writer.name("ageRequired")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ageRequired)

        writer.name("childAgeTiers")
        AgeTierAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.childAgeTiers)
    }
}
