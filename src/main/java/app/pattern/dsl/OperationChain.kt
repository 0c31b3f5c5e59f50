/*
 * Pairs an ordered list of operations with the chains that may follow; toString prints operations,
 * then branches in parentheses.
 */
package app.pattern.dsl

internal class OperationChain<Output: Any>(
    val operations: List<Operation<Output>>,
    val followedBy: List<OperationChain<Output>>,
) {
    override fun toString(): String {
        return "${operations.joinToString()}(${followedBy.joinToString(";")})"
    }
}
