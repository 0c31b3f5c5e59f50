package app.reservation2

import app.reservation.repo.ActualReservationRepository
import app.reservation.repo.ReservationApi
import chi.mobile.service.stays.actual.ActualStaysService
import dxprovider.MiriVexProvider

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

import app.mfa.AppComponent

val module: Module = module {
  single<ReservationFlowService> {
    // Koin single. WebApi provider comes before MiriVex, the reverse of the guest profile module,
    // followed by two unqualified dependencies.
    ActualStaysService(webapiProvider = get(named<AppComponent>()), mirivexProvider = get(named<MiriVexProvider>()), guestProfileService = get(), configsService = get())
  }
  // The current and past stay screens' reservation lookups, each with its own state; the
  // reservation flows keep one scoped instance of their own.
  factory<ReservationApi> {
    ActualReservationRepository(get(), get(), get())
  }
}
