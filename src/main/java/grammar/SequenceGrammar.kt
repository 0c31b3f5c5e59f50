/*
 * Grammar node for items in order, where nested SequenceGrammar inputs are flattened, so
 * a.then(b).then(c) holds [a, b, c].
 */
package grammar

class SequenceGrammar(sourceGrammars: List<Grammar>) : Grammar(), GrammarList {
    override val grammars: List<Grammar> = mutableListOf<Grammar>().apply {
        sourceGrammars.forEach {
            if (it is SequenceGrammar) addAll(it.grammars)
            else add(it)
        }
    }
}
