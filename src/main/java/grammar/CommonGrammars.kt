/*
 * Ready-made grammars; hexDigit becomes one ChoiceGrammar of three alternatives after flattening.
 */
package grammar

fun digitPattern() = PatternGrammar("\\d")

fun optionalDigit() = optional(digitPattern())

fun hexDigit() = digitPattern()
    .or('A'.charRange('F'))
    .or('a'.charRange('f'))
