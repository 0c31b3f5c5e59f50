package app.telemetry

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("SpellCheckingInspection")
internal object ConfigSerializer : GeneratedSerializer<LogPayload> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.h.s.c1", this, 3).apply {
        addElement("0", false)
        addElement("1", true)
        addElement("2", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), Int.serializer(), String.serializer())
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
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        composite.endStructure(desc)
        return LogPayload(bitMask0, logsKey, version, logs)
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
