/*
 * Retrofit converter factory that looks up a kotlinx serializer from the declared Java type alone
 * and wraps it in a request or response converter. The annotation arguments are ignored.
 */
package app.retrofit.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

public class SerializationConverterFactory(

    private val contentType: MediaType,

    private val serializer: SerializationFormat,

    ) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {

        // This local name shadows the format property, which is why this.serializer is used below.
        // Because a converter is always returned, Retrofit never reaches factories registered
        // after this one.
        val serializer = serializer.serializerFor(type)

        @Suppress("UNCHECKED_CAST")

        return RequestBodyConverter(contentType, serializer as SerializationStrategy<Any>, this.serializer)

    }

    override fun responseBodyConverter(

        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit

    ): Converter<ResponseBody, *>? {

        // This uses the same lookup as requests, so a type resolves to the same serializer in both
        // directions.
        val serializer = serializer.serializerFor(type)

        @Suppress("UNCHECKED_CAST")

        return ResponseBodyConverter(serializer as DeserializationStrategy<Any>, this.serializer)

    }

}
