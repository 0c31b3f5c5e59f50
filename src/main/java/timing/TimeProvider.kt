package timing

/**
 * A source of the current time in milliseconds. Only differences between two readings carry
 * meaning, so an implementation may count from any origin.
 */
fun interface TimeProvider {
    fun currentTime(): Long
}
