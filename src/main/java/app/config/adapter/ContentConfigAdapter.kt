/*
 * Reads and writes LocationContentQuery.GetAppsContent, which has the same single-field shape as
 * ConfigAdapter. Its config field is a custom JSON scalar decoded to a String by the adapter
 * registered under JsonScalar.jsonType in customScalarAdapters, with nullable() passing JSON null
 * through.
 */
package app.config.adapter

import app.content.queries.LocationContentQuery
import booking.request.JsonScalar
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Type: GetAppsContent
object ContentConfigAdapter : Adapter<LocationContentQuery.GetAppsContent> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LocationContentQuery.GetAppsContent {
        var _config: String? = null
        while (true) {
            // Only the name config is matched, and the loop ends on any other index. A missing
            // config therefore stays null, and a repeated one keeps the last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _config = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LocationContentQuery.GetAppsContent(
            _config,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocationContentQuery.GetAppsContent
    ) {
        writer.name("config")
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(
            writer,
            customScalarAdapters,
            value.config
        )
    }

    private val RESPONSE_NAMES = listOf("config")
}
