package util.cache

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Map read from an immutable snapshot held in a volatile field.
 */
class AtomicSnapshotMap<K : Any, V> {
    /**
     * The field is bound by name and type Any, so renaming or retyping current fails when the
     * class initialises.
     */
    companion object { private val currentUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicSnapshotMap::class.java, Any::class.java, "current") }
    @Volatile private var current: Any = emptyMap<K, V>()

    @Suppress("UNCHECKED_CAST")
    fun get(key: K): V? = (current as Map<K, V>)[key]
}
