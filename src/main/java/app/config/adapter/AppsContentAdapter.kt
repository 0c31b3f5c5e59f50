/*
 * Reads and writes the top-level data of LocationContentQuery. Its single getAppsContent field is
 * delegated to ContentConfigAdapter, with obj() opening and closing the nested JSON object and
 * nullable() passing JSON null through as a null field.
 */
package app.config.adapter

import app.content.queries.LocationContentQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Type: Data
object AppsContentAdapter : Adapter<LocationContentQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LocationContentQuery.Data {
        var _getAppsContent: LocationContentQuery.GetAppsContent? = null
        while (true) {
            // If getAppsContent appears twice, the loop keeps the last value. It stops on any
            // index other than 0, so an object without the key yields Data(null).
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _getAppsContent =
                    ContentConfigAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LocationContentQuery.Data(_getAppsContent)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocationContentQuery.Data
    ) {
        writer.name("getAppsContent")
        ContentConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getAppsContent)
    }

    private val RESPONSE_NAMES = listOf("getAppsContent")
}
