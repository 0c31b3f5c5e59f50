package com.drabenix.android.ui.enums

/**
 * The card brands the forms accept, by the two-letter type code the services use. Each brand is
 * told by the first digits of its number (IIN prefixes), and is shown in groups: a space follows
 * each raw-digit position of [spacePositions] (4 and 8 show "1234 5678 9..."). American Express
 * takes 15 digits, the others 16 (Diner's Club 14).
 */
enum class CardRules(
    val code: String,
    val prefixes: List<String>,
    val spacePositions: List<Int>,
    val validLengths: List<Int>
) {
    VI("VI", listOf("4"), listOf(4, 8, 12), listOf(16)),
    MC("MC", prefixRange(51, 55) + prefixRange(2221, 2720), listOf(4, 8, 12), listOf(16)),
    AX("AX", listOf("34", "37"), listOf(4, 10), listOf(15)),
    DS("DS", listOf("6011", "65") + prefixRange(644, 649), listOf(4, 8, 12), listOf(16)),
    DC("DC", listOf("36", "38") + prefixRange(300, 305), listOf(4, 10), listOf(14)),
    JC("JC", listOf("35"), listOf(4, 8, 12), listOf(16));

    /** One rule a prefix, each with this brand's spacing and lengths. */
    val rules: List<CreditCardRule>
        get() = prefixes.map { CreditCardRule(it, spacePositions, validLengths) }

    /** The rule whose prefix the number starts with (the longest one), or null. */
    fun ruleFor(cardNumber: String): CreditCardRule? =
        rules.filter { cardNumber.startsWith(it.prefix) }.maxByOrNull { it.prefix.length }

    companion object {

        /**
         * The brand whose prefix the number starts with; spaces are ignored. A masked or too short
         * number gives null.
         */
        @JvmStatic
        fun fromCardNumber(cardNumber: String?): CardRules? {
            val digits = cardNumber?.replace(" ", "") ?: return null
            return entries
                .mapNotNull { rule -> rule.ruleFor(digits)?.let { rule to it.prefix.length } }
                .maxByOrNull { it.second }
                ?.first
        }

        /** The brand of a type code (VI, MC, AX ...), case ignored; null when unknown. */
        @JvmStatic
        fun fromCardType(cardType: String?): CardRules? {
            val code = cardType?.trim() ?: return null
            return entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
        }

        /** The rule of the number's brand, read from its digits. */
        @JvmStatic
        fun findRuleByNumber(cardNumber: String): CreditCardRule? {
            val digits = cardNumber.replace(" ", "")
            return fromCardNumber(digits)?.ruleFor(digits)
        }

        /**
         * The rule of the given brand, for a number whose digits can't tell it (a masked stored
         * number): the brand's rule that the number starts with, else its first.
         */
        @JvmStatic
        fun findRuleByType(cardNumber: String, cardType: String): CreditCardRule? {
            val rule = fromCardType(cardType) ?: return null
            return rule.ruleFor(cardNumber.replace(" ", "")) ?: rule.rules.firstOrNull()
        }

        /** The brand of an unmasked number, whose [spacePositions] group it. */
        @JvmStatic
        fun ruleFromCardNumber(cardNumber: String): CardRules? = fromCardNumber(cardNumber)

        /**
         * A number holding the mask character shows no prefix, so its brand's grouping is taken
         * from its length (15 digits: American Express, 14: Diner's Club, 16: the others, which
         * group alike). An unmasked number is read from its digits.
         */
        @JvmStatic
        fun ruleFromMaskedCardNumber(cardNumber: String, maskCharacter: String): CardRules? {
            val number = cardNumber.replace(" ", "")
            if (maskCharacter.isEmpty() || !number.contains(maskCharacter)) {
                return fromCardNumber(number)
            }
            return entries.firstOrNull { it.validLengths.contains(number.length) }
        }
    }
}

/** The prefixes low..high, as an IIN range is written. */
private fun prefixRange(low: Int, high: Int): List<String> = (low..high).map { it.toString() }
