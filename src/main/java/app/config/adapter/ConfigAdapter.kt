/*
 * Reads and writes ConfigsQuery.GetAppsConfigs, whose one field, config, is a custom JSON scalar
 * held as a String. Both directions fetch the adapter registered for JsonScalar.jsonType from
 * customScalarAdapters and wrap it in nullable(), so a JSON null maps to a null config.
 */
package app.config.adapter

import app.content.queries.ConfigsQuery
import booking.request.JsonScalar
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Type: GetAppsConfigs
object ConfigAdapter : Adapter<ConfigsQuery.GetAppsConfigs> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigsQuery.GetAppsConfigs {
        var _config: String? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // The String form of config is whatever the registered scalar adapter produces, so
                // changing that registration changes what readers of this query receive.
                0 -> _config = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ConfigsQuery.GetAppsConfigs(_config)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConfigsQuery.GetAppsConfigs
    ) {
        writer.name("config")
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.config)
    }

    private val RESPONSE_NAMES = listOf("config")
}
