/*
 * Grammar node that matches one character within the range from `from` to `to`.
 */
package grammar

class CharRangeGrammar(val from: Char, val to: Char) : Grammar()
