/*
 * Reads and writes the top-level data of ConfigsQuery. Its only field, getAppsConfigs, is handed
 * to ConfigAdapter, wrapped by obj(), which opens and closes the JSON object, and by nullable(),
 * which maps JSON null to null.
 */
package app.config.adapter

import app.content.queries.ConfigsQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Type: Data
object AppsConfigAdapter : Adapter<ConfigsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigsQuery.Data {
        var _getAppsConfigs: ConfigsQuery.GetAppsConfigs? = null
        while(true) {
            // Index 0 is the position of getAppsConfigs in RESPONSE_NAMES. Any other result,
            // including -1 when no names remain, ends the loop, so a missing key leaves the field
            // null.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _getAppsConfigs = ConfigAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ConfigsQuery.Data(_getAppsConfigs)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConfigsQuery.Data
    ) {
        writer.name("getAppsConfigs")
        ConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getAppsConfigs)
    }

    private val RESPONSE_NAMES = listOf("getAppsConfigs")
}
