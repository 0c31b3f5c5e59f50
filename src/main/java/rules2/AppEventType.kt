/*
 * Names app lifecycle events by their string key.
 */
package rules2

enum class AppEventType(val key: String) {
    NONE(""),
    APP_LAUNCH("launch"),
    APP_EXIT("exit"),
    APP_CRASH("crash");

    /**
     * Printing or interpolating an event yields its key, so APP_LAUNCH gives "launch".
     */
    override fun toString(): String {
        return key
    }

    companion object {
        fun fromKey(value: String): AppEventType {
            return values().first { it.key == value }
        }
    }
}
