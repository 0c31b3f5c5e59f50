/*
 * Walks a Composer subtree depth-first without recursion, calling onEnter on each node before its
 * children and onExit after them, with the root at depth 0. Sibling and parent links are read from
 * the nodes themselves, and the walk adapts when onEnter removes or replaces the node it was
 * given. It returns once the root has been exited.
 */
package app.tree

import dom.Composer

object TreeWalker {

    fun walk(
        visitor: NodeVisitor,
        root: Composer,
    ) {
        var current: Composer? = root
        var depth = 0

        walk@ while (current != null) {
            val parent = current.parent()
            // The child count and next sibling are captured before onEnter so that a change made
            // by the visitor can be detected: an unchanged count means the node was replaced, a
            // smaller one that it was removed.
            val parentSize = parent?.childCount() ?: 0
            val nextSibling = current.nextSibling()


            visitor.onEnter(
                node = current,
                depth = depth
            )


            // the visitor removed or replaced the node
            if (parent != null && !current.hasParent()) {
                if (parentSize == parent.childCount()) {
                    /**
                     * Replaced: continue with the node now at its index
                     */
                    current = parent.child(current.siblingIndex())
                } else if (nextSibling != null) {
                    /**
                     * Removed: continue with its former next sibling
                     */
                    current = nextSibling
                } else {
                    /**
                     * Removed last child: exit ancestors until one has a next sibling
                     */
                    var ancestor: Composer? = parent
                    while (ancestor != null) {
                        // An ancestor is exited at its own depth, one above that of its removed
                        // child.
                        depth--
                        visitor.onExit(
                            node = ancestor,
                            depth = depth
                        )
                        if (ancestor === root) break
                        if (ancestor.nextSibling() != null) {
                            ancestor = ancestor.nextSibling()
                            break
                        }
                        ancestor = ancestor.parent()
                    }
                    if (ancestor === root || ancestor == null)
                        return
                    current = ancestor
                }
                continue@walk
            }

            if (current.childCount() > 0) {
                /**
                 * Traverse to child
                 */
                current = current.child(0)
                depth++
                continue@walk
            }

            /**
             * Leaf: exit nodes upward until one has a next sibling
             */
            while (current != null) {
                // A last child below the root is exited and the walk climbs; for example, root R
                // with leaves A and B gives enter R0, enter A1, exit A1, enter B1, exit B1, exit
                // R0.
                if (current.nextSibling() == null && depth > 0) {
                    visitor.onExit(
                        node = current,
                        depth = depth
                    )
                    current = current.parent()
                    depth--
                    continue
                }
                visitor.onExit(
                    node = current,
                    depth = depth
                )
                // Reaching the root here ends the walk, so the root's own siblings are never
                // visited.
                if (current == root)
                    return
                current = current.nextSibling()
                continue@walk
            }
            throw Exception("as depth > 0, will have parent")
        }
    }
}
