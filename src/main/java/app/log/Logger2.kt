/*
 * Exposes one log entry, callable statically from Java, that takes a level, a numeric code and an
 * optional message.
 */
package app.log

internal object Logger2 {
    private var defaultLevel = 16

    @JvmStatic
    fun log(level: Int, code: Long, extraMessage: String? = null) {
        // No-op.
    }
}
