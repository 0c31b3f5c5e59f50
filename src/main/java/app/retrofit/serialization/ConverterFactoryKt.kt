/*
 * Turns a kotlinx StringFormat into a Retrofit converter factory whose request bodies carry
 * contentType.
 */
package app.retrofit.serialization

import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import retrofit2.Converter

public fun StringFormat.asConverterFactory(
    contentType: MediaType
): Converter.Factory {
    return SerializationConverterFactory(contentType, SerializationFormat.JsonFormat(this))
}
