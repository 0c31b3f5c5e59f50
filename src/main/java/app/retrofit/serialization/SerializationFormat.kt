package app.retrofit.serialization

import java.lang.reflect.Type
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * The format Retrofit bodies are written and read in, with the serializer it finds for a type.
 */
public sealed class SerializationFormat {

    protected abstract val format: SerialFormat

    public abstract fun <T> decode(loader: DeserializationStrategy<T>, body: ResponseBody): T

    public abstract fun <T> encode(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody

    /** The serializer the format's module gives for a reflective type. */
    public fun serializerFor(type: Type): KSerializer<Any> = format.serializersModule.serializer(type)

    /** A text format such as JSON: bodies are strings. */
    public class JsonFormat(override val format: StringFormat) : SerializationFormat() {

        override fun <T> decode(loader: DeserializationStrategy<T>, body: ResponseBody): T =
            format.decodeFromString(loader, body.string())

        override fun <T> encode(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody =
            format.encodeToString(saver, value).toRequestBody(contentType)
    }
}
