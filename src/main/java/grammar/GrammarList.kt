package grammar

/**
 * Contract for grammar nodes built from an ordered list of child grammars.
 */
interface GrammarList {
    val grammars: List<Grammar>
}
