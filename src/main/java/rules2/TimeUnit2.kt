/*
 * Time units from second to year, each parsed from its lowercase string key.
 */
package rules2

enum class TimeUnit2(val key: String) {
    NONE(""),
    SECOND("second"),
    MINUTE("minute"),
    HOUR("hour"),
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    YEAR("year");

    companion object {
        /**
         * Unknown keys throw NoSuchElementException.
         */
        fun fromKey(value: String): TimeUnit2 {
            return values().first { it.key == value }
        }
    }
}
