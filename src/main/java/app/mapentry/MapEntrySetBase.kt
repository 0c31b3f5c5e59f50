/*
 * Base for map entry sets that routes the Set contains and remove calls to abstract entry checks
 * that subclasses implement.
 */
package app.mapentry

internal abstract class MapEntrySetBase<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    fun containsEntry(element: E): Boolean {
        return matchesEntry(element)
    }

    /**
     * Both contains and containsEntry resolve only through this check.
     */
    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean

    override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean
}
