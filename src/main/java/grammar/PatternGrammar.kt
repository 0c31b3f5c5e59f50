/*
 * Grammar node holding a pattern string, such as the "\\d" that digitPattern uses.
 */
package grammar

class PatternGrammar(val value: String) : Grammar()
