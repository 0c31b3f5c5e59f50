/*
 * One targeting rule that, given EvaluationData, suspends and returns an EvaluationStrategy.
 */
package rules2

import evaluation.EvaluationData

interface Condition<T> {
    val type: TargetingCriterion
    val value: T
    val extras: Map<String, String>
    val comparisonOperator: ComparisonOperator
    val logicalOperator: LogicalOperator

    suspend fun evaluate(evaluationData: EvaluationData): EvaluationStrategy
}
