/*
 * An immutable set that keeps insertion order by storing, for each element, a SetNode that links
 * its neighbours inside a persistent hash map. firstElement and lastElement mark the two ends of
 * that chain. add and remove return new sets in which only the touched nodes are replaced, while
 * bulk changes go through PersistentSetBuilder.
 */
package app.persistentset

import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import kotlinx.collections.immutable.internal.EndOfChain

public class PersistentHashSet<E>(
    public val firstElement: Any?,
    public val lastElement: Any?,
    internal val hashMap: PersistentHashMap<E, SetNode>
) : AbstractSet<E>(), PersistentSet<E> {
    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): PersistentSet<E> {
        if (hashMap.containsKey(element)) return this
        if (isEmpty()) {
            return PersistentHashSet(element, element, hashMap.put(element, SetNode()))
        } else {
            // Appending relinks the old last node and gives the new node the old last as its
            // predecessor; adding c to [a, b] sets b's next to c and c's previous to b, and a
            // stays first.
            val lastNode = hashMap[lastElement as E]!!
            val newHashMap = hashMap.put(lastElement as E, lastNode.withNext(element))
                .put(element, SetNode(lastElement))
            return PersistentHashSet(firstElement, element, newHashMap)
        }
    }

    override fun addAll(elements: Collection<E>): PersistentSet<E> {
        return builder().apply { addAll(elements) }.build()
    }

    override fun builder(): PersistentSet.Builder<E> {
        return PersistentSetBuilder(this)
    }

    override val size: Int
        get() = hashMap.size

    override fun contains(element: E) = hashMap.containsKey(element)

    override fun iterator() = SetBaseIterator<E>(firstElement, hashMap)

    @Suppress("NAME_SHADOWING")
    override fun remove(element: E): PersistentSet<E> {
        val node = hashMap[element] ?: return this

        var hashMap = hashMap.remove(element)

        if (node.hasPrevious) {
            val nextNode = hashMap[node.previous as E]!!
            hashMap = hashMap.put(node.previous as E, nextNode.withNext(node.next))
        }
        if (node.hasNext) {
            val previousNode = hashMap[node.next as E]!!
            hashMap = hashMap.put(node.next as E, previousNode.withPrevious(node.previous))
        }
        // Removing b from [a, b, c] relinks a to c and keeps both ends; removing a, which has no
        // previous, makes its next element, b, the new first.
        return PersistentHashSet(
            if (node.hasPrevious) this.firstElement else node.next,
            if (node.hasNext) this.lastElement else node.previous,
            hashMap
        )
    }

    override fun removeAll(elements: Collection<E>): PersistentSet<E> {
        return builder().apply { removeAll(elements) }.build()
    }

    public companion object {
        /**
         * One shared empty set, with EndOfChain as both ends, serves every element type through
         * the unchecked cast in getEmpty.
         */
        @Suppress("UNCHECKED_CAST")
        private val EMPTY = PersistentHashSet<Any?>(
            EndOfChain,
            EndOfChain,
            PersistentHashMap.emptyOf()
        )

        @Suppress("UNCHECKED_CAST")
        public fun <E> getEmpty(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }
}
