package app.io.buffers

import nl0.a_2

/**
 * Same as [a_2.u]: true once no unread bytes are left.
 */
fun a_2.isExhausted() = u()
