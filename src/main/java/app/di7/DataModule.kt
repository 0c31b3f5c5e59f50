package app.di7

import app.di14.AppModules
import app.di9.hotelModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Defines no bindings of its own; it only includes hotelModule and AppModules.module.
 */
val module: Module = module {
    includes(hotelModule, AppModules.module)
}
