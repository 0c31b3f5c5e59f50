/*
 * A MutableList of Composer nodes that stores them in a caller-supplied list and keeps parent
 * links in step. clear detaches every node before emptying the list, and set calls replaceWith on
 * the node it displaces. Removal by element goes through removeAt, which a subclass such as
 * NodeList supplies to detach the node. Equality compares elements position by position, and
 * toString joins each node's text with newlines.
 */
package app.tree

import dom.Composer
import iterators.NodeIterator
import validation.Validate

open class NodeCollection<T : Composer>(
    delegateList: MutableList<T>
) : MutableList<T> {

    /**
     * Holds the caller's list itself, not a copy, so changes made through either reference are
     * seen by both.
     */
    private val nodes: MutableList<T> = delegateList

    private fun nodeText(
        it: Composer,
    ): CharSequence = it.text()

    override fun add(
        element: T,
    ): Boolean =
        nodes.add(element)

    override fun add(
        index: Int,
        element: T,
    ) {
        nodes.add(index, element)
    }

    override fun addAll(
        elements: Collection<T>,
    ): Boolean =
        nodes.addAll(elements)

    override fun addAll(
        index: Int,
        elements: Collection<T>,
    ): Boolean =
        nodes.addAll(index, elements)

    override fun clear() {
        // Detaching must come first: after nodes.clear() forEach would visit nothing, and the
        // removed nodes would keep their parent.
        detachAll()
        nodes.clear()
    }

    open fun detachAll(): NodeCollection<T> {
        forEach(
            Composer::clearParent
        )
        return this
    }

    override fun contains(
        element: T,
    ): Boolean =
        containsNode(element)

    override fun containsAll(
        elements: Collection<T>,
    ): Boolean =
        nodes.containsAll(elements)

    override operator fun equals(
        other: Any?,
    ): Boolean {
        if (this === other)
            return true

        if (other !is NodeCollection<*>)
            return false

        // Any NodeCollection with equal size and pairwise-equal elements matches, whatever its
        // subclass or backing list type.
        if (count() != other.count())
            return false

        for (pos in indices) {
            if (get(pos) != other[pos])
                return false
        }

        return true
    }


    override fun hashCode(): Int =
        nodes.hashCode()


    override fun get(
        index: Int,
    ): T =
        nodes[index]


    override operator fun set(
        index: Int,
        element: T,
    ): T {
        Validate.notNull(element)

        // The new node goes into the list before replaceWith runs on the displaced one, and the
        // displaced node is returned, as MutableList.set expects.
        val replaced = nodes.set(index, element)
        replaced.replaceWith(element)

        return replaced
    }


    fun containsNode(
        node: T,
    ): Boolean =
        nodes.contains(node)

    override fun indexOf(
        element: T,
    ): Int =
        indexOfNode(element)

    override val size: Int
        get() = count()

    fun count(): Int =
        nodes.count()

    override fun isEmpty(): Boolean =
        nodes.isEmpty()

    override fun iterator(): MutableIterator<T> =
        NodeIterator(nodes.iterator())

    override fun lastIndexOf(
        element: T,
    ): Int =
        lastIndexOfNode(element)

    override fun listIterator(): MutableListIterator<T> =
        nodes.listIterator()

    override fun listIterator(
        index: Int,
    ): MutableListIterator<T> =
        nodes.listIterator(index)

    override fun subList(
        fromIndex: Int,
        toIndex: Int,
    ): MutableList<T> =
        nodes.subList(fromIndex, toIndex)

    fun indexOfNode(
        node: T,
    ): Int =
        nodes.indexOf(node)

    fun lastIndexOfNode(
        node: T,
    ): Int =
        nodes.lastIndexOf(node)

    fun joinNodeText(): String =
        joinToString(
            "\n",
            transform = { nodeText(it) }
        )

    override fun toString(): String =
        joinNodeText()

    override fun remove(
        element: T,
    ): Boolean =
        removeNode(element)

    fun removeNode(
        node: T,
    ): Boolean {
        // Only the first occurrence is removed; indexOf returns -1 when the node is absent, which
        // gives false without touching the list.
        val index = indexOf(node)
        if (index == -1)
            return false
        removeAt(index)
        return true
    }

    override fun removeAll(
        elements: Collection<T>,
    ): Boolean {
        var removed = false
        for (obj in elements) {
            // removeNode is called before the ||, so it runs for every element; for [a, b] with
            // only a present, the result is true.
            removed = removeNode(obj) || removed
        }
        return removed
    }

    override fun removeAt(
        index: Int,
    ): T =
        throw NullPointerException()

    fun removeAndDetach(
        index: Int,
    ): T =
        nodes
            .removeAt(index)
            .apply(
                Composer::clearParent
            )

    override fun retainAll(
        elements: Collection<T>,
    ): Boolean {
        var changed: Boolean

        // filter builds a separate list of the nodes to drop, so removal never mutates the list
        // being iterated; each duplicate occurrence appears in that list and is removed once.
        this
            .filter {
                !elements.contains(it)
            }
            .apply {
                changed =
                    isNotEmpty()
            }
            .let(
                ::removeAll
            )

        return changed
    }


    companion object
}
