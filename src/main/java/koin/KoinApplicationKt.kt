/*
 * Starts Koin through the context that the platform tools return as default.
 */
package koin

import koin.KoinApplication
import org.koin.mp.KoinPlatformTools

fun startKoin(
    appDeclaration: KoinApplication.() -> Unit
): KoinApplication = KoinPlatformTools.defaultContext().startKoin(appDeclaration)
