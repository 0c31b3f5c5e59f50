/*
 * Wraps one child rule, reusing its type, as the sole child of a BaseRule with an overridable
 * triggered flag.
 */
package rules

import java.io.Serializable

import rulemodel.BaseRule
import rules3.Rule

abstract class TriggerRule(val mRule: Rule, isTriggered: Boolean = false):
    BaseRule(mRule.type, listOf(mRule), isTriggered), Serializable {

    override var isTriggered: Boolean = isTriggered
        set(value){
            field = value
        }

    companion object
}
