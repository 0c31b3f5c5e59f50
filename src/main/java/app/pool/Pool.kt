package app.pool

/**
 * close delegates to dispose, so a use block disposes the pool on exit, including when it throws.
 */
interface Pool<T> : AutoCloseable {
    fun obtain(): T

    fun recycle(instance: T)

    fun dispose()

    /**
     * Make the pool usable in 'use' blocks.
     */
    override fun close() = dispose()
}
