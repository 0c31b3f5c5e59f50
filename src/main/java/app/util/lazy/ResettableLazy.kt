package app.util.lazy

/**
 * Lazily computed value that can be re-computed at runtime.
 */
class ResettableLazy<T>(
    initValue: T? = null,
    private val setValue: (() -> T)? = null
) {
    private var value: T? = initValue

    /**
     * Computes while the cache is null; throws if setValue is missing or returns null.
     */
    fun getValue(): T {
        if (value == null) {
            value = setValue?.invoke()
        }

        return value ?: error("Can't retrieve value for ")
    }
    /**
     * Overwrites the cache even with null, so the next getValue computes again.
     */
    fun recompute(): T? = setValue?.invoke().also { value = it }
}
