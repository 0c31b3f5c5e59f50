/*
 * Shares one process-wide pool of 4096-byte arrays, capacity 128.
 */
package app.pool

private val POOL = object : SizedPool<ByteArray>(128) {
    override fun createInstance(): ByteArray = ByteArray(
        4096
    )
}

val pool: Pool<ByteArray> get() = POOL
