/*
 * Adapts a query's image metadata to PricingSource. Construction rejects metadata without sizes or
 * urlPath, `code` exposes the URL path, and `breakdown` decodes the sizes JSON into ImageSizes on
 * first read and reuses that result afterwards.
 */
package roominfo.data

import chi.mobile.model.ImageSizes
import chi.mobile.model.PricingSource
import app.hotel.roomrate.RoomInfoQuery
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal class RoomCodeWrapper
    (
        wrapped: RoomInfoQuery.ImageMetadata,
    ): PricingSource
{
    private val data: RoomInfoQuery.ImageMetadata

    init
    {
        data = wrapped
        // These checks throw IllegalArgumentException, so a wrapper cannot be built without sizes,
        // which later justifies the non-null assertion during decoding.
        requireNotNull(wrapped.sizes)
        requireNotNull(wrapped.urlPath)
    }

    private val json = Json {
        configureJson(this)
    }

    private fun configureJson(builder: JsonBuilder)
    {
        // Lets the sizes JSON carry keys that ImageSizes does not declare without failing the
        // decode.
        builder
            .ignoreUnknownKeys = true
    }

    // sizes holds a JSON document, decoded on first use
    private fun decodeWrapped(wrapper: RoomCodeWrapper): ImageSizes
    {
        return json
            .decodeFromString(
                ImageSizes.serializer(),
                wrapper.data.sizes!!,
            )
    }

    // Decoding is lazy, so a malformed sizes string throws on the first read of `breakdown`, not
    // at construction.
    private val serializer = lazy { decodeWrapped(this) }

    override val code: String get() {
        return data.urlPath ?: ""
    }

    override val breakdown: ImageSizes get() {
        return serializer.value
    }
}
