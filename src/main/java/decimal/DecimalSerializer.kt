/*
 * Reads a Decimal from JSON as a string or a number, and writes it back as a JSON double. It works
 * only with a JsonDecoder. A string keeps its exact digits, while a number and every encoded value
 * pass through Double.
 */
package decimal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double

object DecimalSerializer : KSerializer<Decimal> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Number", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): Decimal {
        // Any non-JSON format fails here with IllegalStateException.
        check(decoder is JsonDecoder) { "Json Decoder required." }
        return when (val element = decoder.decodeJsonElement()) {
            is JsonPrimitive -> if (element.isString) Decimal(element.content) else Decimal(element.double)
            else -> error("Unknown type for Decimal")
        }
    }

    override fun serialize(
        encoder: Encoder,
        value: Decimal
    ) {
        // Digits beyond double precision are lost on output.
        encoder.encodeDouble(value.toDouble())
    }
}
