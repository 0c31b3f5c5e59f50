/*
 * Reads and writes the single optional description string of a Distance object;
 * {"description":"x"} gives Distance("x") and {} gives Distance(null).
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DescriptionAdapter: Adapter<GetPropertyDetailsPageQuery.Distance> {
    private val RESPONSE_NAMES = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPropertyDetailsPageQuery.Distance {
        var description: String? = null
        while (true) {
            // The loop ends once selectName reports no further listed name, so the reader must
            // already be inside the object, as the obj() wrapper arranges.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetPropertyDetailsPageQuery.Distance(description)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPropertyDetailsPageQuery.Distance) {
        writer.name("description")
        // A null description is written as an explicit JSON null, not omitted.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
