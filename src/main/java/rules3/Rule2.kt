package rules3

import events.CategoryEvent
import java.io.Serializable

/**
 * Interface that defines rules.
 *
 * Rules have a triggered state and a type. Evaluating a rule will return true if it is set to triggered.
 */
interface Rule2 : Serializable {
    /**
     * @return true, if this rule is triggered
     */
    val isTriggered: Boolean

    /**
     * Attributes describing the rule. Empty by default.
     */
    val attributes: List<Pair<String, Any>>
        get() = listOf()

    /**
     * Sets the rule to untriggered
     */
    fun reset()

    /**
     * Id unique to the rule.
     */
    val id: String

    /**
     * Evaluates the rule against the event and the active statuses.
     * A rule that is already triggered is not re-evaluated.
     *
     * @return true, if this rule is triggered after the evaluation
     */
    fun evaluate(event: CategoryEvent, activeStatuses: Map<String, String>): Boolean

    /**
     * Whether the event is matched by this rule.
     */
    fun hasMatchingEvent(event: CategoryEvent): Boolean

    /**
     * Returns the rule type
     */
    val ruleType: RuleType

    /**
     * List of children rules. Can be empty for some rule type
     */
    val childRules: ArrayList<Rule2>

    /**
     * Default comparison of rules by id, triggered state, type and child rules.
     */
    fun isEquivalentTo(rule: Rule2): Boolean =
        id == rule.id &&
                isTriggered == rule.isTriggered &&
                ruleType == rule.ruleType &&
                areChildRulesEqual(childRules, rule.childRules)

    /**
     * Compares the lists element by element in order with equals, so each pair of children is
     * compared recursively through their own equivalence check.
     */
    private fun areChildRulesEqual(childRules: ArrayList<Rule2>, otherChildRules: ArrayList<Rule2>): Boolean =
        childRules == otherChildRules
}
