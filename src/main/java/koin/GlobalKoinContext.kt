/*
 * Keeps one process-wide Koin: startKoin builds and registers a KoinApplication under a lock, get
 * returns that Koin, and stopKoin closes and clears it.
 */
package koin

import org.koin.core.Koin
import koin.KoinApplication
import org.koin.core.error.KoinApplicationAlreadyStartedException

/**
 * Global KoinContext implementation.
 *
 * Singleton Koin pattern.
 */
object GlobalKoinContext : KoinContext {

    private var koinInstance: Koin? = null

    private var koinApplication: KoinApplication? = null

    private fun registerApplication(
        koinApplication: KoinApplication
    ){
        // A second start is rejected until stopKoin clears the instance.
        if (koinInstance != null) throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
        this.koinApplication = koinApplication
        koinInstance = koinApplication.koin
    }

    override fun startKoin(
        appDeclaration: KoinApplication.() -> Unit
    ): KoinApplication = synchronized(this){
        val koinApplication = KoinApplication.init()
        registerApplication(koinApplication)
        // Registration runs before the declaration, so a repeated start fails before any modules
        // load.
        koinApplication.apply(appDeclaration).createEagerInstances()
        koinApplication
    }

    fun stopKoin(){
        synchronized(this) {
            koinInstance?.close()
            koinInstance = null
        }
    }

    /**
     * Throws IllegalStateException before startKoin or after stopKoin.
     */
    override fun get() = koinInstance ?: error("KoinApplication has not been started")

}
