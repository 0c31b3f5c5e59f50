package app.retrofit.serialization

import kotlinx.serialization.a0_2
import okhttp3.MediaType
import retrofit2.Converter

/**
 * Wraps the receiver as the JSON format, and contentType labels every request body encoded through
 * it.
 */
public fun a0_2.asConverterFactory(
    contentType: MediaType
): Converter.Factory {
    return SerializationConverterFactory(contentType, SerializationFormat.JsonFormat(this))
}
