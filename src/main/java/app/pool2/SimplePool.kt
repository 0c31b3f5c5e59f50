/*
 * Keeps released instances in a fixed-size array used as a stack, so acquire returns the most
 * recently released instance first. It has no locking of its own; SynchronizedPool adds that.
 */
package app.pool2

open class SimplePool<T : Any>(maxPoolSize: Int) : ObjectPool<T> {
    private val items: Array<Any?>
    private var count = 0
    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxPoolSize)
    }

    /**
     * Compares by identity and scans the filled slots, so each release costs time proportional to
     * the pooled count.
     */
    private fun isInPool(instance: T): Boolean {
        for (i in 0 until count) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun acquire(): T? {
        var localCount = this.count
        if (localCount > 0) {
            val lastIndex = --localCount
            val instance = items[lastIndex]
            // Clearing the slot means the pool no longer references an instance it has handed out.
            items[lastIndex] = null
            this.count--
            return instance as T
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Releasing the same instance twice throws IllegalStateException.
        check(!isInPool(instance)) { "Already in the pool!" }
        // When full, the instance is not kept: with size 2 holding two items, a third release
        // returns false.
        if (count < items.size) {
            items[count] = instance
            count++
            return true
        }
        return false
    }
}
