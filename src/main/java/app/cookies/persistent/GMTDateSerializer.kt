package app.cookies.persistent

import io.ktor.util.date.GMTDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import xh0.u0_2

object GMTDateSerializer : KSerializer<GMTDate> {
    /**
     * Dates are stored as plain strings, so the text written by serialize must be accepted by
     * deserialize, or saved cookies with an expiry fail to load.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("GMTDateSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): GMTDate {
        return u0_2.b(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: GMTDate) {
        encoder.encodeString(u0_2.d(value))
    }
}
