/*
 * Converts the top-level data of SaveOrUpdateDevicePreferencesMutation, with one nullable field,
 * saveOrUpdateDevicePreferences. fromJson hands that field to DevicePreferencesStatusAdapter,
 * wrapped in obj(false) for unbuffered object handling and nullable() for JSON null, and leaves it
 * null if the key is absent. toJson writes the field back through the same wrapped adapter. The
 * wrapper supplies the braces, and the inner adapter reads only status.
 */
package app.mutation.adapter

import app.graphql.model.SaveOrUpdateDevicePreferencesMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SaveDevicePreferencesDataAdapter : Adapter<SaveOrUpdateDevicePreferencesMutation.Data> {
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "saveOrUpdateDevicePreferences"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveOrUpdateDevicePreferencesMutation.Data {
        var saveOrUpdateDevicePreferences: SaveOrUpdateDevicePreferencesMutation.SaveOrUpdateDevicePreferences? = null
        run lit@{
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // obj(false) opens and closes the nested object around
                        // DevicePreferencesStatusAdapter; nullable() returns null without calling
                        // it when the value is JSON null.
                        saveOrUpdateDevicePreferences = DevicePreferencesStatusAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                        continue
                    }
                    else -> return@lit
                }
            }
        }

        // A response without this key still builds Data, with a null
        // saveOrUpdateDevicePreferences.
        return SaveOrUpdateDevicePreferencesMutation.Data(
            saveOrUpdateDevicePreferences = saveOrUpdateDevicePreferences
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveOrUpdateDevicePreferencesMutation.Data,
    ) {
        writer.name("saveOrUpdateDevicePreferences")
        DevicePreferencesStatusAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.saveOrUpdateDevicePreferences)
    }
}
