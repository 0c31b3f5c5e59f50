/*
 * Chooses how a JSON value becomes an Action by inspecting its shape before decoding. A bare
 * string or any unrecognised value goes to ActionSerializer, an object with a url key goes to
 * OpenUrl, and one with a screen key goes to OpenAppScreen.
 */
package actions

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object ActionPolymorphicSerializer : JsonContentPolymorphicSerializer<Action>(Action::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Action> {
        return if (element is JsonPrimitive && element.isString) {
            ActionSerializer
        } else if (element is JsonObject && element.jsonObject.keys.contains("url")) {
            Action.OpenUrl.serializer()
        } else if (element is JsonObject && element.jsonObject.keys.contains("screen")) {
            Action.OpenAppScreen.serializer()
        } else {
            ActionSerializer
        }
    }
}
