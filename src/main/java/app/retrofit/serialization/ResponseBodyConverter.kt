/*
 * Retrofit converter for responses: it passes each ResponseBody and the stored deserializer to the
 * format's decode to produce T.
 */
package app.retrofit.serialization

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter<T>(

    private val loader: DeserializationStrategy<T>,

    private val serializer: SerializationFormat,

    ) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {

        return serializer.decode(loader, value)

    }

}
