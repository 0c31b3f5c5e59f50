/*
 * Represents a class as a Value whose text, equality and hash use the name nameOf returns,
 * computed once when the TypeValue is built.
 */
package app.value

import app.typenames.nameOf
import kotlin.reflect.KClass

class TypeValue(private val type: KClass<*>) : Value {

    override val value: String = type.nameOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // Compares names only, so two classes with the same name are equal.
        return value == (other as TypeValue).value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = value
}
