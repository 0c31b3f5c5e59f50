package app.config.adapter

import app.content.queries.LocationContentQuery
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

// Type: Data
object AppsContentAdapter : Adapter<LocationContentQuery.Data> {
    /**
     * Only "getAppsContent" is read, and its object is passed to ContentConfigAdapter. A missing
     * or null value leaves the field null.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LocationContentQuery.Data {
        var _getAppsContent: LocationContentQuery.GetAppsContent? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _getAppsContent =
                    Adapters.nullable(Adapters.obj(ContentConfigAdapter)).fromJson(reader, customScalarAdapters)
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
        // The key is written on every call, using appsContent2.
        writer.name("getAppsContent")
        Adapters.nullable(Adapters.obj(ContentConfigAdapter)).toJson(writer, customScalarAdapters, value.appsContent2)
    }

    /**
     * Index 0 here is the only branch number in fromJson.
     */
    private val RESPONSE_NAMES = listOf("getAppsContent")
}
