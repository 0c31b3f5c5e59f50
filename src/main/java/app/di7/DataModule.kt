package app.di7

import app.di14.infoModule
import app.di9.getHotelModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Defines no bindings of its own; it only includes the hotel service module and the room info module.
 */
val module: Module = module {
    includes(getHotelModule, infoModule)
}
