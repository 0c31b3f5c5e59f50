/*
 * Holds a process-wide registry that maps a Class to either a stored instance or a Provider. get
 * checks stored instances first, then providers, and returns null when neither holds the type.
 */
package app.di6

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

object ServiceLocator {

    private val instances: ConcurrentMap<Class<*>, Any?> = ConcurrentHashMap()
    private val providers: ConcurrentMap<Class<*>, Provider<*>> = ConcurrentHashMap()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: Class<T>): T? {
        if (instances.containsKey(type)) {
            return instances[type] as? T
        }

        if (providers.containsKey(type)) {
            val provider = providers[type] as? Provider<T>
            // Builds a new object on every lookup, and the result is not cached in instances.
            return provider?.create()
        }

        return null
    }

    @JvmStatic
    fun <T> register(type: Class<T>, instance: T) {
        instances[type] = instance
    }

    interface Provider<out T : Any> {
        fun create(): T
    }
}
