package app.io.buffers

import nl0.a_2
import nl0.f
import nl0.u_2

private val EMPTY_BUFFER: u_2 = a_2()

/**
 * Discards at most [count] bytes from this source.
 *
 * @return The number of bytes actually skipped.
 */
fun u_2.skipAtMost(count: Long = Long.MAX_VALUE): Long {
    // The skip is capped at what the buffer holds after request. For example, count 10 with 4
    // bytes buffered skips and returns 4.
    request(count)
    val byteCount = count.coerceAtMost(remaining())
    n().skip(byteCount)
    return byteCount
}

/**
 * Returns the size of this source's buffer.
 */
fun u_2.remaining() = n().g()

/** Reads a short from the buffer of this source. */
fun u_2.readShort(): Short = n().f()

/** Calls [block] on this source's buffer until it returns false or [u_2.u] is true. */
inline fun u_2.readWhile(block: a_2.() -> Boolean) {
    while (!u() && n().block());
}
