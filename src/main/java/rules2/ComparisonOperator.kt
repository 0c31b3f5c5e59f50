/*
 * Comparison operators, each parsed from a short symbol.
 */
package rules2

enum class ComparisonOperator(val symbol: String) {
    NONE(""),
    EQUAL("equal"),
    NOT_EQUAL("ne"),
    GREATER_THAN("gt"),
    EQUAL_OR_GREATER_THAN("gte"),
    LOWER_THAN("lt"),
    EQUAL_OR_LOWER_THAN("lte");

    companion object {
        /**
         * Throws NoSuchElementException when no symbol matches exactly.
         */
        fun fromSymbol(value: String): ComparisonOperator {
            return values().first { it.symbol == value }
        }
    }

    /**
     * NONE gives the default, so NONE.withDefault(EQUAL) is EQUAL, and every other operator
     * returns itself.
     */
    fun withDefault(default: ComparisonOperator): ComparisonOperator {
        return if (this == NONE) {
            default
        } else {
            this
        }
    }
}
