/*
 * Reads and writes the top-level response data of UpdateCommunicationPreferencesMutation. Its
 * single field, updateCommunicationPreferences, is passed to
 * UpdateCommunicationPreferencesResultAdapter wrapped by obj(true) and nullable().
 */
package app.mutation.adapter

import app.graphql.model.UpdateCommunicationPreferencesMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UpdateCommunicationPreferencesMutationAdapter: Adapter<UpdateCommunicationPreferencesMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "updateCommunicationPreferences",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    UpdateCommunicationPreferencesMutation.Data {
        var updateCommunicationPreferences: UpdateCommunicationPreferencesMutation.UpdateCommunicationPreferences? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object, which the result adapter needs for its
                // rewind, and nullable() turns a JSON null into a null field.
                0 -> updateCommunicationPreferences =
                    UpdateCommunicationPreferencesResultAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appears, the field stays null instead of failing.
        return UpdateCommunicationPreferencesMutation.Data(
            updateCommunicationPreferences = updateCommunicationPreferences
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateCommunicationPreferencesMutation.Data,
    ) {
        writer.name("updateCommunicationPreferences")
        // The wrapper opens and closes the nested object around the result adapter's name/value
        // pairs, or writes null.
        UpdateCommunicationPreferencesResultAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.updateCommunicationPreferences)
    }
}
