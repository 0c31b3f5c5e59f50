/*
 * Grammar node that holds a literal string in value.
 */
package grammar

class LiteralGrammar(val value: String) : Grammar()
