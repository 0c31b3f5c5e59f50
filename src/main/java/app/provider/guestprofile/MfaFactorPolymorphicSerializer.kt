/*
 * Chooses which MfaFactor subtype to decode from the keys of the JSON object: email selects
 * EmailFactor, otherwise phoneNumber selects PhoneFactor, and anything else, including a
 * non-object element, throws IllegalArgumentException without a message.
 */
package app.provider.guestprofile

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object MfaFactorPolymorphicSerializer : JsonContentPolymorphicSerializer<MfaFactor>(MfaFactor::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<MfaFactor> = when {
        // This branch is checked first, so an object holding both keys decodes as EmailFactor.
        element is JsonObject && "email" in element.keys -> MfaFactor.EmailFactor.EmailFactorSerializer
        element is JsonObject && "phoneNumber" in element.keys -> MfaFactor.PhoneFactor.PhoneFactorSerializer
        else ->  {
            throw IllegalArgumentException()
        }
    }
}
