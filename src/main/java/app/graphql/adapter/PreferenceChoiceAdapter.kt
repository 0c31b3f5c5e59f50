/*
 * Maps EliteLevelName enum values to and from raw GraphQL strings, for both reading and writing.
 */
package app.graphql.adapter

import booking.request.EliteLevelName
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PreferenceChoiceAdapter : Adapter<EliteLevelName> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EliteLevelName {
        // The next JSON string is read and handed to safeValueOf. A JSON null fails at the !!
        // before that lookup happens.
        return EliteLevelName.safeValueOf(
            reader.nextString()!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EliteLevelName,
    ) {
        writer.value(value.rawValue)
    }
}
