package app.di10

import org.koin.core.scope.Scope

/**
 * Lazily creates a component only once.
 *
 * Creation is thread-safe via double-checked locking.
 * The factory is kept after the value is created.
 */
internal class LazyProvider<T>(
    private val factory: ComponentProvider<T>
) {
    @Suppress("UNCHECKED_CAST")
    @Volatile private var value: T = uninitialized as T

    @Suppress("UNCHECKED_CAST")
    fun get(scope: Scope): T {
        // The unlocked check keeps reads lock-free once set. The locked recheck stops two threads
        // both running the factory. If the factory throws, the next call retries.
        if (value === uninitialized) {
            synchronized(this) {
                if (value === uninitialized) {
                    value = factory.get(scope) as T
                }
            }
        }
        return value
    }
}
