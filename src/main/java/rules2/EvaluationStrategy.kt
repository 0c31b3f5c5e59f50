/*
 * The three results that Condition.evaluate can return.
 */
package rules2

enum class EvaluationStrategy {
    FAST_FAIL,
    NEXT_FALSE,
    NEXT_TRUE,
}
