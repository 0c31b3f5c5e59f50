package app.di2

import fn0.KoinContainer
import xn0.KoinGlobals

internal interface HasKoin {

    /**
     * No backing field, so every access re-reads the global provider.
     */
    val koin: KoinContainer get() = KoinGlobals.provider.get()
}
