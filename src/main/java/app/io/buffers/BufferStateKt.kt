package app.io.buffers

import nl0.a_2

/**
 * Inverse of [a_2.u].
 */
fun a_2.isExhausted() = !u()
