/*
 * Combines the booking module and valdeTixModule into one Koin module, which getModule returns.
 */
package di.modules

import chi.mobile.feature.valdetix.ui.valdeTixModule
import org.koin.dsl.module

private val module = module {
    includes(
        app.booking.di.module,
        valdeTixModule
    )
}

fun getModule() = module
