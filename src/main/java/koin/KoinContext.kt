package koin

import org.koin.core.Koin
import koin.KoinApplication

/**
 * Abstraction over where the single Koin instance is started and held.
 */
interface KoinContext {

    /**
     * Start Koin project - giving a KoinApplication back
     *
     * @param appDeclaration - can be used to configure the KoinApplication
     * @return KoinApplication instance
     */
    fun startKoin(
        appDeclaration: KoinApplication.() -> Unit
    ): KoinApplication

    /**
     * Returns the started Koin instance
     */
    fun get(): Koin

}
