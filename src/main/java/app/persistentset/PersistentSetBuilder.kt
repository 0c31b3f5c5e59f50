/*
 * A mutable builder over a PersistentHashSet that edits a PersistentHashMapBuilder of SetNode
 * links in place and tracks the first and last elements itself. build turns the current state back
 * into a PersistentHashSet. iterator hands out a BuilderIterator that relies on this map's
 * modCount.
 */
package app.persistentset

import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import kotlinx.collections.immutable.internal.EndOfChain
import kotlinx.collections.immutable.internal.assert

public class PersistentSetBuilder<E>
internal constructor(@Suppress("NAME_SHADOWING") private var set: PersistentHashSet<E>) :
    AbstractMutableSet<E>(),
    PersistentSet.Builder<E> {
    public var firstElement: Any? = set.firstElement
        private set
    private var lastElement: Any? = set.lastElement
    internal val hashMap: PersistentHashMapBuilder<E, SetNode> =
        set.hashMap.builder()

    public override val size: Int
        get() = hashMap.size

    public override fun add(element: E): Boolean {
        if (hashMap.containsKey(element)) return false
        if (isEmpty()) {
            firstElement = element
            lastElement = element
            hashMap.put(element, SetNode())
            return true
        }
        // Appending relinks the old last node and records it as the new node's predecessor, as in
        // PersistentHashSet.add.
        val lastNode = hashMap[lastElement as E]!!
        hashMap.put(lastElement as E, lastNode.withNext(element))
        hashMap.put(element, SetNode(lastElement as E))
        lastElement = element
        return true
    }

    override fun build(): PersistentSet<E> {
        val newHashMap = hashMap.build()
        // When the map builder returns the same map, meaning nothing changed, the existing set is
        // reused; set is reassigned so later builds compare against the latest result.
        set = if (newHashMap === set.hashMap) {
            assert(firstElement === set.firstElement)
            assert(lastElement === set.lastElement)
            set
        } else {
            PersistentHashSet(firstElement, lastElement, newHashMap)
        }
        return set
    }

    public override fun clear() {
        hashMap.clear()
        // Both ends go back to EndOfChain, the same marker the empty set uses.
        firstElement = EndOfChain
        lastElement = firstElement
    }

    override fun contains(element: E) = hashMap.containsKey(element)

    override fun iterator() = BuilderIterator(this)

    override fun remove(element: E): Boolean {
        // The removed node's links are used to join its neighbours; when it had no previous or no
        // next, firstElement or lastElement moves to the neighbour instead.
        val node = hashMap.remove(element) ?: return false

        if (node.hasPrevious) {
            val nextNode = hashMap[node.previous as E]!!
            hashMap.put(node.previous as E, nextNode.withNext(node.next))
        } else {
            firstElement = node.next
        }
        if (node.hasNext) {
            val previousNode = hashMap[node.next as E]!!
            hashMap.put(node.next as E, previousNode.withPrevious(node.previous))
        } else {
            lastElement = node.previous
        }
        return true
    }
}
