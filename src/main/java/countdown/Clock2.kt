package countdown

/**
 * The current time in epoch milliseconds, as the count-down reads it.
 */
fun interface Clock2 {
    fun now(): Long
}
