/*
 * Single-child grammar node, and optional() returns this wrapper around its argument.
 */
package grammar

class GrammarWrapper(
    override val grammar: Grammar,
) : Grammar(), GrammarHolder
