/*
 * Callback interface for depth-first traversal: onEnter and onExit receive each node with its
 * depth, and traverse hands the visitor to TreeWalker.walk.
 */
package app.tree

import dom.Composer

interface NodeVisitor {

    fun onEnter(
        node: Composer,
        depth: Int,
    )

    fun onExit(
        node: Composer,
        depth: Int,
    )


    fun traverse(
        root: Composer,
    ): Unit =
        TreeWalker.walk(
            this,
            root
        )
}
