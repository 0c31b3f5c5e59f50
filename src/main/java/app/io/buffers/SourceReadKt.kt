package app.io.buffers

import nl0.u_2

/**
 * Reads at most [length] bytes from this and copies them into [buffer] starting at [offset].
 * Returns the number of bytes read, or `0` where the read gives `-1`.
 *
 * @param buffer array to copy bytes into.
 * @param offset the first byte offset in [buffer] to read into.
 */
fun u_2.readAvailable(buffer: ByteArray, offset: Int, length: Int): Int {
    // The third argument is an end index: offset 4 and length 8 pass 12. A -1 result is returned
    // as 0.
    return R0(buffer, offset, offset + length).let { if (it == -1) 0 else it }
}
