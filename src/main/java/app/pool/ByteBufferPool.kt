/*
 * Pools heap ByteBuffers of one fixed size, clearing each buffer and restoring big-endian order on
 * reset.
 */
package app.pool

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteBufferPool(capacity: Int, private val bufferSize: Int) : SizedPool<ByteBuffer>(capacity) {
    override fun reset(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    override fun createInstance(): ByteBuffer = ByteBuffer.allocate(bufferSize)

    override fun validate(instance: ByteBuffer) {
        // check throws IllegalStateException for a buffer of another capacity or for a direct one.
        check(instance.capacity() == bufferSize)
        check(!instance.isDirect)
    }
}
