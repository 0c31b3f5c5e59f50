package roominfo.data

import model.FormData
import chi.mobile.model.PricingSource
import app.hotel.roomrate.RoomInfoQuery
import json.b
import json.f_2

internal class RoomCodeWrapper
    (
        wrapped: RoomInfoQuery.ImageMetadata,
    ): PricingSource
{
    private val data: RoomInfoQuery.ImageMetadata

    // Null sizes or urlPath fails construction with IllegalArgumentException, which keeps the !!
    // in decodeWrapped from throwing.
    init
    {
        data = wrapped
        requireNotNull(wrapped.sizes)
        requireNotNull(wrapped.urlPath)
    }

    private val json = b {
        configureJson(this)
    }

    private fun configureJson(builder: f_2)
    {
        builder
            .f(true)
    }

    // sizes holds a JSON document, decoded on first use
    private fun decodeWrapped(wrapper: RoomCodeWrapper): FormData
    {
        json.a()
        return json
            .b(
                FormData.serializer(),
                wrapper.data.sizes!!,
            )
    }

    // lazy decodes sizes at most once per instance; later getBreakdown calls reuse the result.
    private val serializer = lazy { decodeWrapped(this) }

    override fun getCode(): String {
        return data.urlPath ?: ""
    }

    override fun getBreakdown(): FormData {
        return serializer.value
    }
}
