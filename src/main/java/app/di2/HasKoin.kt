/*
 * Gives implementers a default Koin instance taken from the platform's global context.
 */
package app.di2

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

internal interface HasKoin {

    val koin: Koin get() = KoinPlatformTools.defaultContext().get()
}
