package rules3

import events.CategoryEvent
import java.io.Serializable
import java.util.UUID

/**
 * Shared implementation between all rules.
 *
 * Rules can be created already triggered or not.
 */
abstract class Rule(override val ruleType: RuleType, override val childRules: ArrayList<Rule2>, isTriggered: Boolean) : Rule2, Serializable {
    /**
     * Mutable so evaluate can latch the rule and reset can clear it.
     */
    private var triggered: Boolean = isTriggered

    override val isTriggered: Boolean get() = triggered

    /**
     * A new random id for every instance, so the default equivalence holds only for the same
     * instance or a serialized copy of it.
     */
    override val id: String = UUID.randomUUID().toString()

    /**
     * Concrete matching logic of the rule, used by evaluate while the rule is not triggered.
     */
    abstract fun matchesEvent(event: CategoryEvent, activeStatuses: Map<String, String>): Boolean

    /**
     * If already triggered, the same state is returned.
     * Otherwise, the matchesEvent implementation decides whether the rule becomes triggered.
     */
    override fun evaluate(event: CategoryEvent, activeStatuses: Map<String, String>): Boolean {
        /*
         * The rule can be already triggered, in this case we don't have
         * to recompute the state.
         */
        if (!isTriggered) {
            // Only set while untriggered, so once true it stays true until reset, even if later
            // events no longer match.
            setTriggered(matchesEvent(event, activeStatuses))
        }

        return isTriggered
    }

    /**
     * Matches if any child rule matches the event. Leaf rules override this.
     */
    override fun hasMatchingEvent(event: CategoryEvent): Boolean =
        childRules.any { it.hasMatchingEvent(event) }

    /**
     * Sets the triggered state of the rule
     */
    open fun setTriggered(triggered: Boolean) {
        this.triggered = triggered
    }

    /**
     * Equality is whatever isEquivalentTo decides, so subclass overrides change how equals
     * behaves.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Rule2) {
            return false
        }

        return isEquivalentTo(other)
    }

    /**
     * Includes the triggered state, so the hash changes after evaluate or reset.
     */
    override fun hashCode(): Int =
        ((ruleType.hashCode() * 31 +
                childRules.hashCode()) * 31 +
                isTriggered.hashCode()) * 31 +
                id.hashCode()

    /**
     * Resets the triggered value of this rule and of its children
     */
    override fun reset() {
        setTriggered(false)

        // Clears the whole subtree, not just this rule.
        childRules.forEach(Rule2::reset)
    }

    companion object {
    }
}
