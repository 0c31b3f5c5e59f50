package app.config.adapter

import app.content.queries.LocationImagesQuery
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

// Type: Data
object AppsContentDataAdapter : Adapter<LocationImagesQuery.Data> {
    /**
     * Only "getAppsContent" is read, and its object is passed to ConfigQueryAdapter. If the key is
     * absent, the field stays null.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LocationImagesQuery.Data {
        var _getAppsContent: LocationImagesQuery.GetAppsContent? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _getAppsContent =
                    Adapters.nullable(Adapters.obj(ConfigQueryAdapter)).fromJson(reader, customScalarAdapters)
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
        // The key is written on every call from appsContent3, through the same ConfigQueryAdapter
        // used for reading.
        writer.name("getAppsContent")
        Adapters.nullable(Adapters.obj(ConfigQueryAdapter)).toJson(writer, customScalarAdapters, value.appsContent3)
    }

    private val RESPONSE_NAMES = listOf("getAppsContent")
}
