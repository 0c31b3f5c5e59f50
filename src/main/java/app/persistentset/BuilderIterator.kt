/*
 * Iterates a PersistentSetBuilder in insertion order and can remove the last returned element,
 * failing fast when the builder's map changes by any other path.
 */
package app.persistentset

import java.util.ConcurrentModificationException

public class BuilderIterator<E>(private val builder: PersistentSetBuilder<E>) :
    SetBaseIterator<E>(builder.firstElement, builder.hashMap),
    MutableIterator<E> {
    private var current: E? = null
    private var canRemove = false

    /**
     * Captured from the builder's map and refreshed after this iterator's own removal.
     */
    private var expectedModCount = builder.hashMap.modCount

    private fun checkForComodification() {
        if (builder.hashMap.modCount != expectedModCount)
            throw ConcurrentModificationException()
    }

    private fun checkCanRemove() {
        if (!canRemove)
            throw IllegalStateException()
    }

    override fun next(): E {
        checkForComodification()
        return super.next().also {
            current = it
            canRemove = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove() {
        checkCanRemove()
        builder.remove(current as E)
        current = null
        canRemove = false
        // Re-reading modCount keeps the iterator's own removal from tripping
        // checkForComodification on the next call.
        expectedModCount = builder.hashMap.modCount
        setIndex(index - 1)
    }
}
