/*
 * Encodes and decodes RemoteLog as a four-element structure: name string, LogLevel, nullable
 * details string and a Long timestamp. The descriptor fixes the element indices that both
 * directions use, and childSerializers lists the matching serializers in that order. Decoding
 * either reads all four in order or loops over indices in any order, tracking the elements it has
 * seen in a bitmask. Encoding drops the two optional elements when they hold their default values.
 */
package app.telemetry

import kotlin.time.Clock
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * kotlinx-serialization serializer for [RemoteLog].
 * Elements "0" and "1" are required; "2" and "3" are optional and written only
 * when they differ from their defaults.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RemoteLogSerializer : GeneratedSerializer<RemoteLog> {

    /**
     * Element order sets indices 0 to 3; reordering them would change what every index in
     * deserialize and serialize means.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("org.h.s.j3") {
        element("0", String.serializer().descriptor)
        element("1", LogLevel.serializer().descriptor)
        element("2", String.serializer().nullable.descriptor, isOptional = true)
        element("3", Long.serializer().descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val children = arrayOf<KSerializer<*>>(String.serializer(), LogLevel.serializer())
        return arrayOf(String.serializer(), children[1], String.serializer().nullable, Long.serializer())
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RemoteLog {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        val levelSerializer = LogLevel.serializer() as KSerializer<LogLevel>
        var message: String? = null
        var level: LogLevel? = null
        var details: String? = null
        // Default used when element 3 is absent: the time of decoding in epoch milliseconds.
        var timestamp = Clock.System.now().toEpochMilliseconds()
        // Bit i is set when element i is read; for example, a record with only elements 0 and 3
        // gives 1 or 8 = 9. The mask is not checked afterwards.
        var seen = 0
        // Taken only when the decoder reports that all elements come in index order, so all four
        // are read and the mask is 15.
        if (composite.decodeSequentially()) {
            message = composite.decodeStringElement(desc, 0)
            level = composite.decodeSerializableElement(desc, 1, levelSerializer, null)
            details = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
            timestamp = composite.decodeLongElement(desc, 3)
            seen = 15
        } else {
            var reading = true
            while (reading) {
                when (val index = composite.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        message = composite.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The value read so far is passed as previousValue, so a repeated element
                        // is decoded against it.
                        level = composite.decodeSerializableElement(desc, 1, levelSerializer, level)
                        seen = seen or 2
                    }
                    2 -> {
                        details = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), details)
                        seen = seen or 4
                    }
                    3 -> {
                        timestamp = composite.decodeLongElement(desc, 3)
                        seen = seen or 8
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        composite.endStructure(desc)
        // If element 0 or 1 never appeared, the !! throws NullPointerException here.
        return RemoteLog(message!!, level!!, details, timestamp)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: RemoteLog) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val levelSerializer = LogLevel.serializer() as KSerializer<LogLevel>
        composite.encodeStringElement(desc, 0, value.logName)
        composite.encodeSerializableElement(desc, 1, levelSerializer, value.logLevel)
        // Details are written when non-null or when the format asks for defaults; in the latter
        // case a null is written explicitly.
        if (composite.shouldEncodeElementDefault(desc, 2) || value.message != null) {
            composite.encodeNullableSerializableElement(desc, 2, String.serializer(), value.message)
        }
        // Skipped only if the timestamp equals the current time in milliseconds; for example,
        // timestamp 1000 with now 2500 differs, so it is written.
        if (composite.shouldEncodeElementDefault(desc, 3) ||
            value.timestamp != Clock.System.now().toEpochMilliseconds()
        ) {
            composite.encodeLongElement(desc, 3, value.timestamp)
        }
        composite.endStructure(desc)
    }
}
