/*
 * Retrofit converter for outgoing bodies: each value goes to the format's encode together with the
 * stored serializer and media type.
 */
package app.retrofit.serialization

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class RequestBodyConverter<T>(

    private val contentType: MediaType,

    private val saver: SerializationStrategy<T>,

    private val serializer: SerializationFormat,

    ) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {

        return serializer.encode(contentType, saver, value)

    }

}
