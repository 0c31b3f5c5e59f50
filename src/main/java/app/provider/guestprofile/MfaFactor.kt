/*
 * Models two kinds of multi-factor authentication entries as subclasses of a sealed base: one
 * carries an email address and one carries a phone number. The base type's serializer picks the
 * subclass from the JSON content. Each subclass has value-style equality over its four strings and
 * its own hand-written serializer, which writes and reads the fields as a structure of four
 * required string elements. The descriptor's element order fixes the indices 0 to 3 that
 * serialize, deserialize and childSerializers all rely on, so these places must change together.
 * Decoding fails with an exception when any of the four fields is absent.
 */
package app.provider.guestprofile

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Routing the base type through the polymorphic serializer means a bare MfaFactor can only be
 * decoded from JSON whose keys reveal the subtype. The subclasses keep their own serializers for
 * direct use.
 */
@Serializable(with = MfaFactorPolymorphicSerializer::class)
sealed class MfaFactor {

    /**
     * Holds a factor whose contact detail is an email address. The presence of the email key is
     * what makes the polymorphic serializer choose this class.
     */
    @Serializable(with = EmailFactor.EmailFactorSerializer::class)
    class EmailFactor(
        val factorId: String,
        val type: String,
        val status: String,
        val email: String
    ) : MfaFactor() {
        /**
         * Compares all four fields, so two distinct instances built from the same strings are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmailFactor) return false
            if (factorId != other.factorId) return false
            if (type != other.type) return false
            if (status != other.status) return false
            if (email != other.email) return false
            return true
        }

        /**
         * Folds the four field hashes in declaration order with multiplier 31, matching the fields
         * used by equals, so equal factors give equal hashes.
         */
        override fun hashCode(): Int {
            var result = factorId.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + email.hashCode()
            return result
        }

        override fun toString(): String =
            "EmailFactor(factorId=$factorId, type=$type, status=$status, email=$email)"

        @OptIn(InternalSerializationApi::class)
        object EmailFactorSerializer : GeneratedSerializer<EmailFactor> {
            /**
             * Writes the elements by index. Index 3 carries the email, matching the fourth element
             * declared in the descriptor.
             */
            override fun serialize(encoder: Encoder, value: EmailFactor) =
                encoder.encodeStructure(descriptor) {
                    encodeStringElement(descriptor, 0, value.factorId)
                    encodeStringElement(descriptor, 1, value.type)
                    encodeStringElement(descriptor, 2, value.status)
                    encodeStringElement(descriptor, 3, value.email)
                }

            /**
             * Reads each field into a nullable local and records it in the bit mask seen. The bit
             * value is 1 for index 0, 2 for index 1, 4 for index 2 and 8 for index 3.
             */
            override fun deserialize(decoder: Decoder): EmailFactor = decoder.decodeStructure(descriptor) {
                var factorId: String? = null
                var type: String? = null
                var status: String? = null
                var email: String? = null
                var seen = 0
                // Formats that keep element order are read field by field
                if (decodeSequentially()) {
                    factorId = decodeStringElement(descriptor, 0)
                    type = decodeStringElement(descriptor, 1)
                    status = decodeStringElement(descriptor, 2)
                    email = decodeStringElement(descriptor, 3)
                    // Every field was just read, so all four bits are set at once: 1+2+4+8 = 15.
                    seen = 15
                } else {
                    // Keyed formats report element indices in input order until DECODE_DONE. A
                    // repeated key overwrites the earlier value and sets the same bit again.
                    loop@ while (true) {
                        when (val i = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break@loop
                            0 -> {
                                factorId = decodeStringElement(descriptor, i)
                                seen = seen or 1
                            }
                            1 -> {
                                type = decodeStringElement(descriptor, i)
                                seen = seen or 2
                            }
                            2 -> {
                                status = decodeStringElement(descriptor, i)
                                seen = seen or 4
                            }
                            3 -> {
                                email = decodeStringElement(descriptor, i)
                                seen = seen or 8
                            }
                            else -> throw SerializationException("An unknown field for index $i")
                        }
                    }
                }
                // All four fields are required
                if ((seen and 15) != 15) {
                    // Example: input with factorId, type and status but no email gives seen =
                    // 1+2+4 = 7. Since 7 and 15 is 7, not 15, the call reports the element whose
                    // bit is missing, here email.
                    throwMissingFieldException(seen, 15, descriptor)
                }
                // The non-null assertions hold because a full mask means each local was assigned.
                EmailFactor(factorId!!, type!!, status!!, email!!)
            }

            /**
             * One String serializer per descriptor element, in the same index order.
             */
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer()
            )

            /**
             * The declared element order defines indices 0 to 3, and the element names are the
             * keys used on the wire. The serial name is a fixed string, not derived from this
             * package.
             */
            override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
                serialName = "chi.mobile.provider.webapi.guestprofile.model.response.MfaFactor.EmailFactor"
            ) {
                element<String>("factorId")
                element<String>("type")
                element<String>("status")
                element<String>("email")
            }
        }
    }

    /**
     * Mirrors EmailFactor with phoneNumber in place of email. The polymorphic serializer chooses
     * it only when the phoneNumber key is present and email is not.
     */
    @Serializable(with = PhoneFactor.PhoneFactorSerializer::class)
    class PhoneFactor(
        val factorId: String,
        val type: String,
        val status: String,
        val phoneNumber: String
    ) : MfaFactor() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PhoneFactor) return false
            if (factorId != other.factorId) return false
            if (type != other.type) return false
            if (status != other.status) return false
            if (phoneNumber != other.phoneNumber) return false
            return true
        }

        override fun hashCode(): Int {
            var result = factorId.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + phoneNumber.hashCode()
            return result
        }

        override fun toString(): String =
            "PhoneFactor(factorId=$factorId, type=$type, status=$status, phoneNumber=$phoneNumber)"

        @OptIn(InternalSerializationApi::class)
        object PhoneFactorSerializer : GeneratedSerializer<PhoneFactor> {
            override fun serialize(encoder: Encoder, value: PhoneFactor) =
                encoder.encodeStructure(descriptor) {
                    encodeStringElement(descriptor, 0, value.factorId)
                    encodeStringElement(descriptor, 1, value.type)
                    encodeStringElement(descriptor, 2, value.status)
                    encodeStringElement(descriptor, 3, value.phoneNumber)
                }

            /**
             * Uses the same bit mask scheme as EmailFactor, with phoneNumber at index 3 and bit 8.
             */
            override fun deserialize(decoder: Decoder): PhoneFactor = decoder.decodeStructure(descriptor) {
                var factorId: String? = null
                var type: String? = null
                var status: String? = null
                var phoneNumber: String? = null
                var seen = 0
                // Formats that keep element order are read field by field
                if (decodeSequentially()) {
                    factorId = decodeStringElement(descriptor, 0)
                    type = decodeStringElement(descriptor, 1)
                    status = decodeStringElement(descriptor, 2)
                    phoneNumber = decodeStringElement(descriptor, 3)
                    seen = 15
                } else {
                    loop@ while (true) {
                        when (val i = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break@loop
                            0 -> {
                                factorId = decodeStringElement(descriptor, i)
                                seen = seen or 1
                            }
                            1 -> {
                                type = decodeStringElement(descriptor, i)
                                seen = seen or 2
                            }
                            2 -> {
                                status = decodeStringElement(descriptor, i)
                                seen = seen or 4
                            }
                            3 -> {
                                phoneNumber = decodeStringElement(descriptor, i)
                                seen = seen or 8
                            }
                            else -> throw SerializationException("An unknown field for index $i")
                        }
                    }
                }
                // All four fields are required
                if ((seen and 15) != 15) {
                    // If only phoneNumber is missing, seen stays at 7 and decoding fails here,
                    // before construction.
                    throwMissingFieldException(seen, 15, descriptor)
                }
                PhoneFactor(factorId!!, type!!, status!!, phoneNumber!!)
            }

            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer()
            )

            /**
             * Element names double as keys, so phoneNumber must match the key the polymorphic
             * serializer looks for.
             */
            override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
                serialName = "chi.mobile.provider.webapi.guestprofile.model.response.MfaFactor.PhoneFactor"
            ) {
                element<String>("factorId")
                element<String>("type")
                element<String>("status")
                element<String>("phoneNumber")
            }
        }
    }
}
