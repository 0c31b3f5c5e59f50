/*
 * Evaluates a time-spent targeting condition. When the data is timed, the elapsed time in the
 * configured unit becomes GREATER or LOWER against the stored value. That result goes through
 * compare with the condition's operator, and the boolean is merged into the data through combine
 * with the logical rule. The unit is also exposed as the "timeunit" extra.
 */
package eventengine.modules

import evaluation.EvaluationData
import evaluation.TimedEvaluationData
import rules2.ComparisonOperator
import rules2.ComparisonResult
import rules2.Condition
import rules2.EvaluationStrategy
import rules2.LogicalOperator
import rules2.TargetingCriterion
import rules2.TimeUnit2

class TimeSpentModule(
  override val value: Long,
  override val comparison: ComparisonOperator,
  override val rule: LogicalOperator,
  private val rowNumber: Int,
  private val unit: TimeUnit2
) :
  Condition<Long> {
  override val type: TargetingCriterion
    get() = TargetingCriterion.TIME_SPENT
  override val extras: Map<String, String>
    get() = mapOf("timeunit" to unit.name)

  override suspend fun evaluate(evaluationData: EvaluationData): EvaluationStrategy =
    evaluationData.combine(
      when {
        // Data without timing information makes the condition false instead of throwing.
        evaluationData !is TimedEvaluationData -> false
        else -> {
          // Time spent at or above the configured value counts as GREATER
          evaluationData.compare(
            evaluationData.timeSpent(unit).let { if (it >= value) ComparisonResult.GREATER else ComparisonResult.LOWER },
            comparison.orDefault(defaultComparison())
          )
        }
      },
      rule.orDefault(defaultRule())
    )!!

  fun defaultComparison() = ComparisonOperator.LOWER_THAN
  fun defaultRule() = LogicalOperator.AND

  companion object
}
