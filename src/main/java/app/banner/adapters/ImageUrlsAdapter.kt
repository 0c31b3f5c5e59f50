/*
 * Reads and writes the backgroundImage object, whose single imageUrls field is a JSON custom
 * scalar. It is handled by the adapter registered for JsonScalar.type in customScalarAdapters.
 */
package app.banner.adapters

import app.tellenix.TellenixBannersQuery
import booking.request.JsonScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable

object ImageUrlsAdapter: Adapter<TellenixBannersQuery.BackgroundImage> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TellenixBannersQuery.BackgroundImage {
        var imageUrls: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The registered adapter is wrapped in nullable(), so a JSON null stays null here
                // instead of reaching it. A missing key also leaves imageUrls null.
                0 -> imageUrls = customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TellenixBannersQuery.BackgroundImage(
            imageUrls = imageUrls
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TellenixBannersQuery.BackgroundImage
    ) {
        writer.name("imageUrls")
        // Uses the same lookup as fromJson, so both directions depend on the one adapter
        // registered for JsonScalar.type.
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable().toJson(writer, customScalarAdapters, value.imageUrls)
    }

    private val RESPONSE_NAMES = listOf(
        "imageUrls"
    )
}
