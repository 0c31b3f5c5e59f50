/*
 * Grammar subtype that declares ruleName and body properties.
 */
package grammar

class RuleGrammar protected constructor() : Grammar() {
    val ruleName: String get() = throw NullPointerException()
    val body: Grammar get() = throw NullPointerException()
}
