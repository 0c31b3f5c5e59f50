/*
 * JSON primitive that keeps any value as its toString text plus a flag saying whether it is a
 * string. Equality and hashing use only that text and flag, and the string form is quoted only
 * when the flag is set.
 */
package json

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.printQuoted

/**
 * JSON primitive holding its content as a string.
 * When [isString] is set, the content is printed quoted.
 */
public class JsonLiteral internal constructor(
    body: Any,
    override val isString: Boolean,
    val coerceToInlineType: SerialDescriptor? = null
) : JsonPrimitive() {

    override val content: String = body.toString()

    init {
        // The inline descriptor is optional, but if given it must describe an inline type, or
        // construction throws IllegalArgumentException.
        require(coerceToInlineType == null || coerceToInlineType.isInline) { "Failed requirement." }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as JsonLiteral
        // coerceToInlineType is not compared, so a quoted "1" and an unquoted 1 differ, but two
        // literals differing only in descriptor are equal.
        if (isString != other.isString) return false
        if (content != other.content) return false
        return true
    }

    /**
     * Combines the same two fields that equals compares, keeping hashes consistent with equality.
     */
    override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        if (isString) {
            val sb = StringBuilder()
            // Writes the content in quoted JSON form via printQuoted.
            sb.printQuoted(content)
            return sb.toString()
        }
        return content
    }
}
