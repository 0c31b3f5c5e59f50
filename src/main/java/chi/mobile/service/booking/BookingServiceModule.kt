/*
 * Koin module binding BookingContextService to one shared ActualBookingContextService.
 */
package chi.mobile.service.booking

import org.koin.core.module.Module

private val module = org.koin.dsl.module {

    single<BookingContextService> { ActualBookingContextService() }
}

fun getModule(): Module = module
