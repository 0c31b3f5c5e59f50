/*
 * Registers a fixed API context string as a singleton named "apiContext".
 */
package hotel.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

val contextModule = module {
    val apiContext = named("apiContext")
    single(apiContext) { _ ->
        "locale:en_us,sitename:us"
    }
}
