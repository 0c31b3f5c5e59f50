package app.pool

/**
 * Pool for object types that will not check back in.
 */
abstract class AbstractPool<T : Any> : Pool<T> {
    /**
     * Nothing is held, so disposing frees nothing and recycled instances are simply dropped.
     */
    override fun dispose() {}
    override fun recycle(instance: T) {}
}
