/*
 * Provides one shared ByteBuffer pool that importers use through DefaultByteBufferPool.
 */
package app.buffer

import app.pool.ByteBufferPool
import app.pool.Pool
import java.nio.ByteBuffer

val DefaultByteBufferPool: Pool<ByteBuffer> = ByteBufferPool(2048, 4098)
