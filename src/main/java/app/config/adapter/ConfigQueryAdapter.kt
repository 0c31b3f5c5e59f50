/*
 * Converts the object holding a single config value between JSON and
 * LocationImagesQuery.GetAppsContent. fromJson keeps asking the reader for the next listed name
 * and stops as soon as selectName reports no match. toJson writes the key back through the same
 * scalar adapter, so both directions agree on the value's shape.
 */
package app.config.adapter

import app.content.queries.LocationImagesQuery
import booking.request.JsonScalar
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ConfigQueryAdapter : Adapter<LocationImagesQuery.GetAppsContent> {
    private val RESPONSE_NAMES = listOf("config")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationImagesQuery.GetAppsContent {
        // Starts null and stays null if the key never arrives, because no missing-field check
        // follows the loop; a repeated config key overwrites the earlier value.
        var _config: String? = null
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // The adapter is whatever customScalarAdapters holds for JsonScalar.jsonType;
                    // nullable() turns a JSON null into a Kotlin null before that adapter sees it.
                    _config = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters) as String?
                }
                else -> break@loop
            }
        }
        return LocationImagesQuery.GetAppsContent(
            config = _config
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationImagesQuery.GetAppsContent) {
        writer.name("config")
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.config)
    }
}
