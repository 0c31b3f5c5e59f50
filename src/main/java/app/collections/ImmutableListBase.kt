/*
 * Builds immutable-list operations on a few primitives: additions go through builder(), membership
 * through indexOf, and iteration through listIterator(index).
 */
package app.collections

import app.immutable.ImmutableList
import app.immutable.StyleList

internal abstract class ImmutableListBase<E>: kotlin.collections.d_2<E>(),
    ImmutableList<E> {
    /**
     * Adds every element through builder() and returns the list that build() produces.
     */
    override fun addAll(elements: Collection<E>): ImmutableList<E> {
        return builder().run {
            addAll(elements)
            build()
        }
    }

    override fun clear(): ImmutableList<E> = DeviceInfo.emptyImmutableList()

    /**
     * Membership is a search through indexOf, where -1 means the element is absent.
     */
    override fun contains(element: E): Boolean = indexOf(element) != -1

    /**
     * Returns true for an empty collection, because all() holds when there are no elements.
     */
    override fun containsAll(elements: Collection<E>): Boolean = elements.all { this.contains(it) }

    override fun iterator(): Iterator<E> {
        return listIterator()
    }

    override fun subList(fromIndex: Int, toIndex: Int): StyleList<E> =
        super<ImmutableList>.subList(fromIndex, toIndex)

    override fun listIterator(): ListIterator<E> = listIterator(0)
}
