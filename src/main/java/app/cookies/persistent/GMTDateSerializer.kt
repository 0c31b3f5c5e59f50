/*
 * Lets kotlinx.serialization store a Ktor GMTDate as one string in HTTP date format and read it
 * back. serialize formats the date with toHttpDate and deserialize parses it with
 * fromHttpToGmtDate, so the sub-second part of a date does not survive a round trip.
 */
package app.cookies.persistent

import io.ktor.util.date.GMTDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import io.ktor.http.fromHttpToGmtDate
import io.ktor.http.toHttpDate

object GMTDateSerializer : KSerializer<GMTDate> {
    /**
     * Declaring a primitive STRING kind makes formats write the date as a plain string value
     * rather than a nested structure.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("GMTDateSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): GMTDate {
        return decoder.decodeString().fromHttpToGmtDate()
    }

    override fun serialize(encoder: Encoder, value: GMTDate) {
        encoder.encodeString(value.toHttpDate())
    }
}
