/*
 * Tracks one stream's running total and acknowledged amount; synchronized updates keep
 * acknowledged from exceeding total.
 */
package app.flowcontrol

internal class WindowCounter(
    private val streamId: Int,
) {
    private var total = 0L

    private var acknowledged = 0L

    @get:Synchronized
    internal val unacknowledged: Long
        get() = total - acknowledged

    @Synchronized
    internal fun add(
        total: Long = 0,
        acknowledged: Long = 0,
    ) {
        check(total >= 0)
        check(acknowledged >= 0)
        this.total += total
        this.acknowledged += acknowledged
        // Runs after both additions, so a failure leaves them applied; total 5 with acknowledged 6
        // throws.
        check(this.acknowledged <= this.total)
    }

    override fun toString(): String = "WindowCounter(streamId=$streamId, total=$total, acknowledged=$acknowledged, unacknowledged=$unacknowledged)"
}
