/*
 * A sealed set of eight conditional variants, each pairing a condition of its own type with a
 * value, so an exhaustive when over Variant must handle every case.
 */
package app.creative

sealed class Variant {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    data class StaticBoolean(
        val condition: BooleanCondition,
        val value: Boolean
    ) : Variant()

    data class StaticString(
        val condition: ComparisonOperator,
        val input: String,
        val value: String
    ) : Variant()

    /**
     * Only variant whose value is nullable, so readers must handle a missing position.
     */
    data class Position(
        val condition: Condition,
        val value: String?
    ) : Variant()

    data class Progression(
        val condition: Condition,
        val value: String
    ) : Variant()

    data class CreativeCopy(
        val condition: ExistenceCheck,
        val value: String
    ) : Variant()

    data class Breakpoint(
        val condition: Condition,
        val value: String
    ) : Variant()

    /**
     * Unlike the others, it carries a key naming the state plus an integer value.
     */
    data class CustomState(
        val condition: Condition,
        val key: String,
        val value: Int
    ) : Variant()

    data class DarkMode(
        val condition: ComparisonOperator,
        val value: Boolean
    ) : Variant()
}
