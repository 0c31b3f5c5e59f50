package rules3

import events.CategoryEvent
import org.json.JSONObject
import java.io.Serializable

class EventRule(private val event: CategoryEvent, alreadyTriggered: Boolean = false) : Rule(RuleType.LEAF, arrayListOf(), alreadyTriggered), Serializable {
    /**
     * Reads only "name". getString throws if it is missing, and the rule starts untriggered.
     */
    constructor(json: JSONObject) : this(CategoryEvent(json.getString("name")))

    /**
     * Checks for the exact same event name, no logic on the attributes.
     */
    override fun hasMatchingEvent(event: CategoryEvent): Boolean = this.event.name == event.name

    /**
     * This rule can only be matched by an event with the same name.
     */
    override fun matchesEvent(event: CategoryEvent, activeStatuses: Map<String, String>): Boolean = this.event.name == event.name

    /**
     * Exposes the event name so the rule can be described without its event.
     */
    override val attributes: List<Pair<String, Any>>
        get() = listOf("name" to this.event.name)

    /**
     * To be equivalent, the other rule needs to be an EventRule with the same event
     * that also passes the shared rule comparison
     */
    override fun isEquivalentTo(rule: Rule2): Boolean {
        // Relies on CategoryEvent equality, which may compare more than the name used for
        // matching.
        return rule is EventRule &&
                super.isEquivalentTo(rule) &&
                event == rule.event
    }

    companion object {
    }
}
