/*
 * Wraps each of nine predicate kinds in one serializable sealed type, so a condition can carry any
 * of them and callers can branch over all kinds with an exhaustive when.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
sealed class WhenPredicate {
    @Serializable
    data class StaticBoolean(val predicate: StaticBooleanPredicate) : WhenPredicate()

    @Serializable
    data class StaticString(val predicate: StaticStringPredicate) : WhenPredicate()

    @Serializable
    data class DarkMode(val predicate: DarkModePredicate) : WhenPredicate()

    @Serializable
    data class Breakpoint(val predicate: BreakpointPredicate) : WhenPredicate()

    @Serializable
    data class Position(val predicate: PositionPredicate) : WhenPredicate()

    @Serializable
    data class Progression(val predicate: ProgressionPredicate) : WhenPredicate()

    @Serializable
    data class CreativeCopy(val predicate: CreativeCopyPredicate) : WhenPredicate()

    @Serializable
    data class DomainState(val predicate: LayoutSchemaDomainStatePredicate) : WhenPredicate()

    @Serializable
    data class CustomState(val predicate: CustomStatePredicate) : WhenPredicate()
}
