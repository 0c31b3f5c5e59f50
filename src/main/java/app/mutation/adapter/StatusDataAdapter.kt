/*
 * Converts the updateDevicePreferences result object to and from
 * UpdateDevicePreferencesMutation.UpdateDevicePreferences; the object holds one required status
 * string. UpdateDevicePreferencesDataAdapter reaches this adapter through obj() and nullable(), so
 * a null result never gets this far.
 */
package app.mutation.adapter

import app.graphql.model.UpdateDevicePreferencesMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StatusDataAdapter: Adapter<UpdateDevicePreferencesMutation.UpdateDevicePreferences> {
    private val RESPONSE_FIELDS = listOf("status")

    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
    ): UpdateDevicePreferencesMutation.UpdateDevicePreferences {
        var status: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // The non-null StringAdapter reads status. If the name appears twice, the second
                // value replaces the first, and any other selectName result ends the loop.
                0 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // status is required, so its absence is passed to missingField with the field name.
        if (status == null) {
            missingField(reader, "status")
        }
        return UpdateDevicePreferencesMutation.UpdateDevicePreferences(
            status = status,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateDevicePreferencesMutation.UpdateDevicePreferences) {
        writer.name("status")
        // toJson writes status unconditionally, so serialising and reading back gives the same
        // single required field.
        StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
