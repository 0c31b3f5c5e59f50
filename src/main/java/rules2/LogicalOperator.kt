/*
 * Logical operators for joining conditions, each parsed from a short symbol.
 */
package rules2

enum class LogicalOperator(val symbol: String) {
    NONE(""),
    AND("and"),
    OR("or");

    companion object {
        fun fromSymbol(value: String): LogicalOperator {
            return values().first { it.symbol == value }
        }
    }

    /**
     * NONE yields the given default, so NONE.withDefault(AND) is AND, and every other operator
     * returns itself.
     */
    fun withDefault(default: LogicalOperator): LogicalOperator {
        return if (this == NONE) {
            default
        } else {
            this
        }
    }
}
