package app.io.buffers

import nl0.a_2
import nl0.s_2
import nl0.u_2

/** Creates a new empty buffer. */
fun newBuffer(): s_2 = a_2()

/** Returns the buffer of this sink. */
fun s_2.buffer(): u_2 = n()

/** Returns the number of bytes currently in this sink's buffer. */
fun s_2.size() = n().g().toInt()

/**
 * Write [length] or until [buffer.size] bytes to this sink from [buffer] starting at index [offset].
 */
fun s_2.writeRange(buffer: ByteArray, offset: Int = 0, length: Int = buffer.size - offset) {
    // write takes an end index, not a length: offset 2 and length 3 pass end 5. The default length
    // ends at buffer.size.
    write(buffer, offset, offset + length)
}
