/*
 * Wraps a string as a Value whose equality, hash and text all use that string.
 */
package app.value

class StringValue(override val value: String) : Value {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A TypeValue with the same text is still unequal.
        if (other !is StringValue) return false

        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = value
}
