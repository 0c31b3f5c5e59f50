package app.io.buffers

import nl0.a_2
import nl0.d

/**
 * Reads [count] bytes from this and returns them as a byte array.
 */
fun a_2.readByteArray(count: Int = g().toInt()): ByteArray = d(count)
