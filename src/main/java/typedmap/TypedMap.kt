/*
 * Holds values under TypedKey keys; values are stored as Any?, unchecked against the key's type.
 */
package typedmap

class TypedMap {
    val entries: MutableMap<TypedKey<*>, Any?> = mutableMapOf()
}
