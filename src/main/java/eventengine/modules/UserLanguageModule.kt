/*
 * Checks a user-language condition by exact, case-sensitive string equality between the data's
 * language and the stored value, then merges that boolean into the evaluation data through combine
 * with the rule, using AND as the default.
 */
package eventengine.modules

import evaluation.EvaluationData
import evaluation.UserLanguageEvaluationData
import rules2.ComparisonOperator
import rules2.Condition
import rules2.EvaluationStrategy
import rules2.LogicalOperator
import rules2.TargetingCriterion

class UserLanguageModule(
  override val value: String,
  override val comparison: ComparisonOperator,
  override val rule: LogicalOperator,
  private val rowNumber: Int
): Condition<String> {
  override val type: TargetingCriterion
    get() = TargetingCriterion.USER_LANGUAGE
  override val extras: Map<String, String>
    get() = emptyMap()
  /**
   * Any other data type yields false.
   */
  override suspend fun evaluate(evaluationData: EvaluationData): EvaluationStrategy =
    evaluationData.combine(
      evaluationData is UserLanguageEvaluationData && evaluationData.language() == value,
      rule.orDefault(defaultRule())
    )!!

  fun defaultRule() = LogicalOperator.AND
}
