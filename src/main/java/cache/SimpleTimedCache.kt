package cache

import java.util.concurrent.TimeUnit

/**
 * A map whose entries expire a fixed number of minutes after they were put. Expired entries are
 * never returned and are dropped on the next read; all access is synchronized.
 */
class SimpleTimedCache<K, V>(expiryMinutes: Int) {

    private val lifetimeMillis = TimeUnit.MINUTES.toMillis(expiryMinutes.toLong())
    private val entries = LinkedHashMap<K, Pair<V, Long>>()

    /**
     * Stores the value, replacing any entry for the key and restarting its lifetime.
     */
    @Synchronized
    fun put(key: K, value: V) {
        entries[key] = value to System.currentTimeMillis() + lifetimeMillis
    }

    @Synchronized
    operator fun get(key: K): V? {
        evictExpired()
        return entries[key]?.first
    }

    /**
     * A copy of the live entries; later puts and expiries do not change it.
     */
    @Synchronized
    fun snapshot(): Map<K, V> {
        evictExpired()
        return entries.mapValues { it.value.first }
    }

    private fun evictExpired() {
        val now = System.currentTimeMillis()
        entries.values.removeAll { it.second <= now }
    }
}
