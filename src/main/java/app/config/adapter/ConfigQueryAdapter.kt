package app.config.adapter

import app.content.queries.LocationImagesQuery
import booking.request.JsonScalar
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Reads and writes the single "config" field of GetAppsContent through the adapter registered
 * under JsonScalar.jsonType.
 */
object ConfigQueryAdapter : a_2<LocationImagesQuery.GetAppsContent> {
    private val RESPONSE_NAMES = listOf("config")

    override fun a(reader: f_2, customScalarAdapters: k_2): LocationImagesQuery.GetAppsContent {
        var _config: String? = null
        // Loops until the reader gives anything but 0. A missing "config" leaves it null, and a
        // repeated one keeps the last value.
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    _config = b_2.b(customScalarAdapters.h<String>(JsonScalar.jsonType)).a(reader, customScalarAdapters) as String?
                }
                else -> break@loop
            }
        }
        return LocationImagesQuery.GetAppsContent(
            config = _config
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: LocationImagesQuery.GetAppsContent) {
        writer.A0("config")
        b_2.b(customScalarAdapters.h<String>(JsonScalar.jsonType)).b(writer, customScalarAdapters, value.config)
    }
}
