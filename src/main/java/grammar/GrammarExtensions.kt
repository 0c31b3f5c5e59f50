/*
 * Builder functions that combine grammars, and each returns a new node instead of changing its
 * receiver.
 */
package grammar

fun optional(grammar: Grammar): Grammar = GrammarWrapper(grammar)

fun Grammar.then(grammar: Grammar): Grammar = SequenceGrammar(listOf(this, grammar))
fun Grammar.thenLiteral(value: String): Grammar = then(LiteralGrammar(value))

/**
 * Chained or calls collapse into one ChoiceGrammar because its constructor flattens choices.
 */
fun Grammar.or(grammar: Grammar): Grammar = ChoiceGrammar(listOf(this, grammar))
fun Grammar.orLiteral(value: String): Grammar = or(LiteralGrammar(value))
fun String.literalOr(grammar: Grammar): Grammar = LiteralGrammar(this).or(grammar)

fun Char.charRange(other: Char): Grammar = CharRangeGrammar(this, other)
