/*
 * Specialises NodeCollection to ElementNode nodes backed by an ArrayList, routing removeAt through
 * removeAndDetach so removed nodes lose their parent, and narrowing detachAll's return type.
 */
package app.tree

import dom.ElementNode

class NodeList(
    delegateList: ArrayList<ElementNode> = ArrayList()
) : NodeCollection<ElementNode>(
    delegateList = delegateList,
) {

    override fun removeAt(
        index: Int,
    ): ElementNode =
        removeNodeAt(index)


    fun removeNodeAt(
        index: Int,
    ): ElementNode =
        removeAndDetach(index)


    override
    fun detachAll(): NodeList =
        super.detachAll()
            .let { this }
}
