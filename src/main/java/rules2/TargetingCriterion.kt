/*
 * Criteria a condition can target, each parsed from its string key.
 */
package rules2

enum class TargetingCriterion(val key: String) {
    NONE(""),
    SYSTEM_EVENT("system"),
    APP_VERSION("appVersion"),
    DATE("date"),
    FIRST_LAUNCH("firstLaunch"),
    USER_LANGUAGE("userLanguage"),
    OCCURRENCE("occurrences"),
    TARGETING("targeting"),
    TIME("time"),
    TIME_SPENT("timeSpent"),
    CUSTOM_VARIABLE("customVariable");

    companion object {
        /**
         * Throws NoSuchElementException unless a key matches exactly, so "timespent" fails while
         * "timeSpent" gives TIME_SPENT.
         */
        fun fromKey(value: String): TargetingCriterion {
            return values().first { it.key == value }
        }
    }
}
