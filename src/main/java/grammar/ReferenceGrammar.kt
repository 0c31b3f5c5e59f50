/*
 * Grammar subtype that declares a ruleName property.
 */
package grammar

class ReferenceGrammar protected constructor() : Grammar() {
    val ruleName: String get() = throw NullPointerException()
}
