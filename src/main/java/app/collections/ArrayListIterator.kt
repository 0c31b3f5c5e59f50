/*
 * Iterates a backing array in both directions, within the bounds kept by its base class.
 */
package app.collections

/**
 * An [ArrayListIterator] implements read-only iteration.
 */
internal class ArrayListIterator<T>(
    private val buffer: Array<T>,
    index: Int,
    size: Int
) : ReadOnlyListIterator<T>(index, size) {
    /**
     * Reads, then advances, so from index 2 it returns buffer[2] and leaves index at 3.
     */
    override fun next(): T = when {
        !hasNext() -> throw NoSuchElementException()
        else -> buffer[index++]
    }

    /**
     * Steps back before reading, so from index 3 it returns buffer[2] again.
     */
    override fun previous(): T = when {
        !hasPrevious() -> throw NoSuchElementException()
        else -> buffer[--index]
    }
}
