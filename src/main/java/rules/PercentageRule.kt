/*
 * Gates a wrapped child rule with a single percentage roll. Only the first event the child accepts
 * can match, and later events never do. A roll read from JSON is reused instead of drawing a new
 * one.
 */
package rules

import ruleengine.CategoryEvent
import ruleengine.RuleJsonMapper

import java.io.Serializable
import java.util.Random

import org.json.JSONObject

import rules3.Rule
import rules3.RuleType

class PercentageRule(
    rule: Rule,
    private val percentage: Int,
    private val randomiser: Random,
    private var dicePercentage: Int
) : TriggerRule(rule), Serializable {

    override val type = RuleType.PERCENTAGE

    private var fired = false

    /**
     * A missing dicePercentage defaults to 1000, the marker for no roll yet. The first child in
     * the JSON is the wrapped rule.
     */
    constructor(json: JSONObject, randomiser: Random) : this(
        RuleJsonMapper.parse(json.getJSONArray("children").getJSONObject(0)),
        json.getInt("percentage"),
        randomiser,
        if (json.has("dicePercentage")) json.optInt("dicePercentage") else 1000
    )

    override fun matchesEvent(
        event: CategoryEvent,
        activeStatuses: MutableMap<String, String>
    ): Boolean {
        var match = false

        if (mRule.evaluate(event, activeStatuses)) {
            if (!fired) {
                // nextInt(100) yields 0 to 99, so percentage 30 matches on rolls 0 to 29,
                // percentage 100 always matches and 0 never does.
                if (dicePercentage == 1000) { // value not set yet
                    dicePercentage = randomiser.nextInt(100)
                    if (percentage > dicePercentage) {
                        match = true
                    }
                } else {
                    if (percentage > dicePercentage) {
                        match = true
                    }
                }

                // Set even when the roll fails, so one miss is final.
                fired = true
            }
        }

        return match
    }

    override val attributes: List<Pair<String, Any?>>
        get() = listOf(
            "percentage" to percentage,
            "dicePercentage" to dicePercentage
        )

    override fun isEquivalentTo(rule: Rule): Boolean {
        // The dice percentage is excluded from this comparison.
        return rule is PercentageRule && super.isEquivalentTo(rule) && percentage == rule.percentage
    }

    companion object
}
