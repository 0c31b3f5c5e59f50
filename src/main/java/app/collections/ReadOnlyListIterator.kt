package app.collections

/**
 * [ReadOnlyListIterator] implements [ListIterator] by letting [hasNext] and [hasPrevious]
 *  strictly report the viability of a calling [next] or [previous].
 */
abstract class ReadOnlyListIterator<E>(
    var index: Int,
    var size: Int
): ListIterator<E> {
    /**
     * Guards for subclasses that throw NoSuchElementException rather than read past either end.
     */
    fun ensureHasNext() = if (!hasNext()) throw NoSuchElementException() else Unit
    fun ensureHasPrevious() = if (!hasPrevious()) throw NoSuchElementException() else Unit
    override fun hasNext(): Boolean = index < size
    override fun hasPrevious(): Boolean = index > 0
    /**
     * The cursor sits between elements: next reads at index, previous at index - 1.
     */
    override fun nextIndex(): Int = index
    override fun previousIndex(): Int = index - 1
}
