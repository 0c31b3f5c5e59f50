/*
 * Koin module that builds a fresh ActualStaysRepository from the container's
 * ReservationFlowService whenever StaysRepository is requested.
 */
package di3

import app.reservation2.ReservationFlowService
import app.stays.data.ActualStaysRepository
import app.stays.data.StaysRepository
import org.koin.dsl.module

private val AppModule = module {
    factory<StaysRepository> {
        ActualStaysRepository(get<ReservationFlowService>())
    }
}

fun getAppModule() = AppModule
