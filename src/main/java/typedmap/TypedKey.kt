/*
 * Map key that pairs a class with a string; keys are equal only when both match, so one string
 * with two classes gives two distinct keys.
 */
package typedmap

class TypedKey<out T>(private val type: Class<out T>, private val key: String) {
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as TypedKey<*>

        if (type != other.type) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields equals compares, so equal keys always hash alike.
        return type.hashCode() * 31 + key.hashCode()
    }
}
