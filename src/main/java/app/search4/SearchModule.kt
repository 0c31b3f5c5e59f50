/*
 * Registers one shared ActualSearchContextProvider, so every consumer sees the same criteria.
 */
package app.search4

import org.koin.dsl.module

val SearchModule = module {
    single<SearchContextProvider> {
        ActualSearchContextProvider()
    }
}
