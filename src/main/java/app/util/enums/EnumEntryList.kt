/*
 * Presents an enum's constants array as a read-only, random-access, serializable list, finding
 * elements by ordinal instead of scanning the array.
 */
package app.util.enums

import java.io.Serializable
import java.util.RandomAccess
import kotlin.collections.AbstractList

internal class EnumEntryList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, RandomAccess, Serializable {

    override val size: Int
        get() = entries.size

    /**
     * The explicit check reports both index and size.
     */
    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    // An entry is only found at the position given by its ordinal
    override fun indexOf(element: T): Int = element.ordinal.takeIf { entries.getOrNull(it) == element } ?: -1

    /**
     * indexOf can only answer the ordinal position or -1, so the last index is the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) == element
}
