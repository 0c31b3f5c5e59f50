/*
 * Contract for a pool that hands out reusable instances and takes them back.
 */
package app.pool2

interface ObjectPool<T : Any?> {
    fun acquire(): T?

    fun release(instance: T & Any): Boolean
}
