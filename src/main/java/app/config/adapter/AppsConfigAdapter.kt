package app.config.adapter

import app.content.queries.ConfigsQuery
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

// Type: Data
object AppsConfigAdapter : Adapter<ConfigsQuery.Data> {
    /**
     * Only "getAppsConfigs" is read. Any selectName result other than 0 ends the loop, and if the
     * key never appears the field stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigsQuery.Data {
        var _getAppsConfigs: ConfigsQuery.GetAppsConfigs? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _getAppsConfigs = Adapters.nullable(Adapters.obj(ConfigAdapter)).fromJson(reader, customScalarAdapters)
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
        // The key is written on every call, whatever appsConfigs2 holds.
        writer.name("getAppsConfigs")
        Adapters.nullable(Adapters.obj(ConfigAdapter)).toJson(writer, customScalarAdapters, value.appsConfigs2)
    }

    /**
     * selectName returns positions in this list, and fromJson uses them as its branch numbers.
     */
    private val RESPONSE_NAMES = listOf("getAppsConfigs")
}
