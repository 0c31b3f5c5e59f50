package rules3

import events.CategoryEvent
import java.io.Serializable

/**
 * A rule which will match if all the children rules are triggered.
 *
 * This rule can be created already triggered when needed.
 */
class AndRule(mChildRules: ArrayList<Rule2>, mAlreadyTriggered: Boolean = false) : Rule(RuleType.AND, mChildRules, mAlreadyTriggered), Serializable {
    /**
     * Evaluates the children in order and matches only if each of them is triggered.
     * Every child is evaluated for the event, even after one that is not triggered.
     */
    override fun matchesEvent(event: CategoryEvent, activeStatuses: Map<String, String>): Boolean {
        // Every child is evaluated for this event before the results are combined.
        // Children stay triggered across events. With no children, this matches on
        // the first evaluation.
        return childRules.map { child ->
            child.evaluate(event, activeStatuses) || child.isTriggered
        }.all { it }
    }

    /*
     * Only equivalent to another AndRule passing the shared rule comparison
     */
    override fun isEquivalentTo(rule: Rule2): Boolean = (rule is AndRule) && super.isEquivalentTo(rule)

    companion object {
    }
}
