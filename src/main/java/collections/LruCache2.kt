/*
 * Wraps a LinkedHashMap in access order, so get and put move the touched key to the end. As a
 * result, entries() iterates from the least to the most recently used.
 */
package collections

import java.util.LinkedHashMap

class LruCache2<K : Any, V : Any>(initialCapacity: Int, loadFactor: Float) {
    private val map: LinkedHashMap<K, V>

    init {
        // The true flag selects access order instead of insertion order.
        this.map = LinkedHashMap(initialCapacity, loadFactor, true)
    }

    operator fun get(key: K): V? {
        return map[key]
    }

    /**
     * This returns the map's live entry view, not a copy.
     */
    fun entries(): Set<MutableMap.MutableEntry<K, V>> {
        return map.entries
    }

    val isEmpty: Boolean
        get() = map.isEmpty()

    fun put(key: K, value: V): V? {
        return map.put(key, value)
    }

    fun remove(key: K): V? {
        return map.remove(key)
    }
}
