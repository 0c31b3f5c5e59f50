/*
 * Writes an Action as a plain JSON string holding its URL, and reads any such string back as
 * OpenUrl.
 */
package actions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ActionSerializer : KSerializer<Action> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ActionSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Action {
        return Action.OpenUrl(decoder.decodeString())
    }

    /**
     * Only OpenUrl writes anything; for any other action the encoder is never called, so nothing
     * is emitted.
     */
    override fun serialize(encoder: Encoder, value: Action) {
        if (value is Action.OpenUrl) {
            encoder.encodeString(value.url)
        }
    }
}
