/*
 * Wraps an Int-keyed map so that reading a missing key builds a value with the factory and stores
 * it. All other map members delegate straight to the store.
 */
package app.calendar

class AutoCreateMap<V>(
    private val store: MutableMap<Int, V> = HashMap(),
    private val create: (position: Int) -> V,
) : MutableMap<Int, V> by store {
    fun containsIntKey(key: Int): Boolean {
        return store.containsKey(key)
    }

    fun getOrCreate(key: Int): V {
        // A stored null value counts as missing, so it is replaced by a newly created value.
        return store[key] ?: create(key).also { putValue(key, it) }
    }

    override fun get(key: Int): V? = getOrCreate(key)

    fun putValue(key: Int, value: V): V? = store.put(key, value)

    override fun put(key: Int, value: V): V? = putValue(key, value)

    fun removeValue(key: Int): V? = store.remove(key)

    override fun remove(key: Int): V? = removeValue(key)
}
