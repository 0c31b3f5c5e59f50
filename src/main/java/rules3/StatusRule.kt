/*
 * A leaf rule that triggers when the active statuses hold the rule's status name with exactly its
 * value. No event ever counts as matching it.
 */
package rules3

import app.locale.NameValue
import events.CategoryEvent

class StatusRule(val status: NameValue) : Rule(RuleType.LEAF, arrayListOf(), false) {
    override fun hasMatchingEvent(event: CategoryEvent): Boolean {
        return false
    }

    override fun matchesEvent(event: CategoryEvent, activeStatuses: Map<String, String>): Boolean {
        // A name missing from the map gives null, so it does not match a non-null value.
        return activeStatuses[status.name] == status.value
    }

    /**
     * Compares only name and value, ignoring id and triggered state; separately created rules with
     * equal status are equal, and hashCode uses the same fields.
     */
    override fun isEquivalentTo(rule: Rule2): Boolean {
        return (rule is StatusRule &&
                status.name == rule.status.name &&
                status.value == rule.status.value)
    }

    override fun hashCode(): Int {
        return 31 * status.name.hashCode() + status.value.hashCode()
    }
}
