/*
 * Parses and writes the saveOrUpdateDevicePreferences result object, which carries a single
 * required status string. fromJson walks the object's names and reads status with StringAdapter
 * whenever selectName returns 0. It leaves the loop on any other result, then rejects the object
 * if status never appeared. toJson writes status back as a plain string.
 * SaveDevicePreferencesDataAdapter wraps this adapter in obj(false) and nullable(), so the braces
 * and the null case are handled there.
 */
package app.mutation.adapter

import app.graphql.model.SaveOrUpdateDevicePreferencesMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DevicePreferencesStatusAdapter : Adapter<SaveOrUpdateDevicePreferencesMutation.SaveOrUpdateDevicePreferences> {
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "status"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveOrUpdateDevicePreferencesMutation.SaveOrUpdateDevicePreferences {
        var status: String? = null
        run lit@{
            while (true) {
                // If the status key appears twice, it is read twice and the later value is kept.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        status = StringAdapter.fromJson(reader, customScalarAdapters)
                        continue
                    }
                    else -> return@lit
                }
            }
        }

        // Only an absent field is caught here; missingField throws, so the constructor below never
        // receives null.
        if (status == null) {
            missingField(reader, "status")
        }
        return SaveOrUpdateDevicePreferencesMutation.SaveOrUpdateDevicePreferences(
            status = status!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveOrUpdateDevicePreferencesMutation.SaveOrUpdateDevicePreferences,
    ) {
        writer.name("status")
        StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
