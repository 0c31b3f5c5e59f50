package grammar

/**
 * Contract for grammar nodes that wrap exactly one inner grammar.
 */
interface GrammarHolder {
    val grammar: Grammar
}
