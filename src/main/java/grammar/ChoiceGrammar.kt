/*
 * Grammar node holding alternatives, where nested ChoiceGrammar inputs are flattened into one
 * list, so a.or(b).or(c) holds [a, b, c].
 */
package grammar

class ChoiceGrammar(sourceGrammars: List<Grammar>) : Grammar(), GrammarList {
    override val grammars: List<Grammar> = mutableListOf<Grammar>().apply {
        sourceGrammars.forEach {
            if (it is ChoiceGrammar) addAll(it.grammars)
            else add(it)
        }
    }
}
