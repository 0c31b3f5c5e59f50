/*
 * Combines the hotel and list modules into one Koin module that getModule returns.
 */
package app.module

import app.di22.getHotelModule
import app.listscreen.di.listModule
import org.koin.core.module.Module
import org.koin.dsl.module

private val module: Module = module {
  includes(getHotelModule(), listModule)
}

fun getModule() = module
