/*
 * A leaf rule that triggers when the language matcher accepts the status tag's value. It ignores
 * both the event and the active statuses, and it never reports a matching event.
 */
package rules3

import app.locale.LanguageMatcher
import app.locale.LocaleTag
import events.CategoryEvent

class StatusMatcherRule(val status: LocaleTag, private val matcher: LanguageMatcher) : Rule(RuleType.LEAF, arrayListOf(), false) {
    override fun hasMatchingEvent(event: CategoryEvent): Boolean = false

    override fun matchesEvent(event: CategoryEvent, activeStatuses: Map<String, String>): Boolean {
        return matcher.matches(status.value)
    }

    override fun isEquivalentTo(rule: Rule2): Boolean {
        return rule is StatusMatcherRule && super.isEquivalentTo(rule) && status == rule.status
    }
}
