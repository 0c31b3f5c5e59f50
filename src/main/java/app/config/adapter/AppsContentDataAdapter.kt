/*
 * Reads and writes the top-level data of LocationImagesQuery, mirroring AppsContentAdapter field
 * for field. The difference is that getAppsContent is decoded into
 * LocationImagesQuery.GetAppsContent through ConfigQueryAdapter, wrapped in obj() and nullable()
 * so a JSON null becomes a null field.
 */
package app.config.adapter

import app.content.queries.LocationImagesQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Type: Data
object AppsContentDataAdapter : Adapter<LocationImagesQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LocationImagesQuery.Data {
        var _getAppsContent: LocationImagesQuery.GetAppsContent? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _getAppsContent =
                    ConfigQueryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LocationImagesQuery.Data(_getAppsContent)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocationImagesQuery.Data
    ) {
        // This adapter emits no braces of its own: the enclosing object comes from whoever calls
        // it, just as fromJson expects that object to be open already.
        writer.name("getAppsContent")
        ConfigQueryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getAppsContent)
    }

    private val RESPONSE_NAMES = listOf("getAppsContent")
}
