/*
 * Handles the top-level UpdateDevicePreferencesMutation response. Its one field,
 * updateDevicePreferences, is read and written by StatusDataAdapter as a nullable nested object. A
 * missing field leaves it null, unlike the required status inside it.
 */
package app.mutation.adapter

import app.graphql.model.UpdateDevicePreferencesMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UpdateDevicePreferencesDataAdapter: Adapter<UpdateDevicePreferencesMutation.Data> {
    private val RESPONSE_FIELDS = listOf("updateDevicePreferences")

    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
    ): UpdateDevicePreferencesMutation.Data {
        var updateDevicePreferences: UpdateDevicePreferencesMutation.UpdateDevicePreferences? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // A JSON null here gives null without calling StatusDataAdapter. An object is
                // opened by obj(), and its status is checked inside StatusDataAdapter.
                0 -> updateDevicePreferences = StatusDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateDevicePreferencesMutation.Data(
            updateDevicePreferences = updateDevicePreferences,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateDevicePreferencesMutation.Data) {
        writer.name("updateDevicePreferences")
        // A null value is written as "updateDevicePreferences": null, because the name is emitted
        // before the nullable adapter runs.
        StatusDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateDevicePreferences)
    }
}
