package app.io.buffers

import java.nio.ByteBuffer
import nl0.a
import nl0.s_2

/** Write the contents of [bb] to this sink. */
fun s_2.writeByteBuffer(bb: ByteBuffer) {
    // Delegates the whole of bb to a, with no checks here.
    a(bb)
}
