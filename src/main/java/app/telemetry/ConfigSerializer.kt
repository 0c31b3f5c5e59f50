package app.telemetry

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("SpellCheckingInspection")
internal object ConfigSerializer : GeneratedSerializer<LogPayload> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("org.h.s.c1") {
        element("0", String.serializer().descriptor)
        element("1", Int.serializer().descriptor, isOptional = true)
        element("2", String.serializer().descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(String.serializer(), Int.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): LogPayload {
        val desc: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(desc)
        var bitMask0 = 0
        var logsKey: String? = null
        var version = 0
        var logs: String? = null
        if (composite.decodeSequentially()) {
            logsKey = composite.decodeStringElement(desc, 0)
            version = composite.decodeIntElement(desc, 1)
            logs = composite.decodeStringElement(desc, 2)
            bitMask0 = 7
        } else {
            loop@ while (true) {
                when (val idx = composite.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        logsKey = composite.decodeStringElement(desc, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        version = composite.decodeIntElement(desc, 1)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        logs = composite.decodeStringElement(desc, 2)
                        bitMask0 = bitMask0 or 4
                    }
                    else -> throw SerializationException("An unknown field for index $idx")
                }
            }
        }
        composite.endStructure(desc)
        return LogPayload(logsKey!!, version, logs!!)
    }

    override fun serialize(encoder: Encoder, value: LogPayload) {
        val desc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.key)
        if (output.shouldEncodeElementDefault(desc, 1) || value.schemaVersion != 1) {
            output.encodeIntElement(desc, 1, value.schemaVersion)
        }
        output.encodeStringElement(desc, 2, value.logs)
        output.endStructure(desc)
    }
}
