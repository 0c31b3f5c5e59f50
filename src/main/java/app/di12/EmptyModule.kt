/*
 * Supplies a Koin module with no definitions through getModule.
 */
package app.di12

import org.koin.core.module.Module
import org.koin.dsl.module

private val emptyModule: Module = module {}

fun getModule(): Module {
    return emptyModule
}
