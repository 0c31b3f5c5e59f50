package app.di19

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools

/**
 * Java-friendly access to the global Koin container. Every call reads the default context, so Koin
 * must already be started.
 */
object KoinLocator {

    // Declare a function to get resolve an object
    @JvmStatic
    fun <T> resolve(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): T {
        // Get Koin container and resolve the object
        getKoinContainer().apply {
            // Throws when no definition matches; the cast to T is not checked against clazz.
            return this.get(
                clazz = clazz.kotlin, // Set the clazz type
                qualifier = qualifier, // Set the name of the retrieving object
                parameters = parameters // Set lambda parameters
            )
        }
    }

    @JvmStatic
    fun getKoinContainer(): Koin {
        // Throws IllegalStateException if Koin has not been started.
        return KoinPlatformTools.defaultContext().get()
    }

    /**
     * Shorthand for resolve with no qualifier and no parameters.
     */
    @JvmStatic
    fun <T> get(clazz: Class<*>): T {
        return resolve<T>(clazz)
    }

    // Declare a function to get resolve an object or null
    @JvmStatic
    fun <T> resolveOrNull(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): T? {
        // Get Koin container and resolve the object or null
        getKoinContainer().apply {
            // Returns null instead of throwing when no definition matches.
            return this.getOrNull(
                clazz = clazz.kotlin, // Set the clazz type
                qualifier = qualifier,// Set the name of the retrieving object
                parameters = parameters // Set lambda parameters
            )
        }
    }

    // Declare a function to get inject a lazy object
    @JvmStatic
    fun <T> injectLazy(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): Lazy<T> {
        // Set synchronization mode and return resolve object
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) { resolve(clazz, qualifier, parameters) }
    }

}
