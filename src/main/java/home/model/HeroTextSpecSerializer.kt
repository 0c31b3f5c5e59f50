package home.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Picks the right `CaptionStyle` variant (Standard or Custom).
 *
 * Heuristic:
 *   - explicit `type` field wins
 *   - if `style` value is one of the Standard names → Standard
 *   - everything else, including a missing `style` → Custom
 */
internal object HeroTextSpecSerializer : JsonContentPolymorphicSerializer<CaptionStyle>(CaptionStyle::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CaptionStyle> {
        val obj = element.jsonObject
        // A non-primitive `type` throws. Any `type` other than Standard or Custom is ignored, and
        // `style` below decides.
        val explicitType = obj["type"]?.jsonPrimitive?.content ?: ""
        if (explicitType == "Standard") return CaptionStyle.StandardStyle.serializer()
        if (explicitType == "Custom") return CaptionStyle.CustomStyle.serializer()

        val styleValue = obj["style"]?.jsonPrimitive?.content ?: ""
        // Only the listed names select Standard. "normal", "italic", unknown and missing styles
        // all fall to Custom.
        return when (styleValue) {
            "serifHeading1", "serifHeading2", "serifHeading3",
            "heading1", "heading2", "heading3", "heading4", "heading5",
            "label1", "label2", "label3", "body" -> CaptionStyle.StandardStyle.serializer()
            "normal", "italic" -> CaptionStyle.CustomStyle.serializer()
            else -> CaptionStyle.CustomStyle.serializer()
        }
    }
}
