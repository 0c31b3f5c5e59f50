/*
 * Declares a Koin module holding one lazily built singleton ReservationRepository, implemented by
 * BookingRepositoryImpl over six services that the module itself does not provide, so they must
 * come from other loaded modules.
 */
package unnamed

import cart2.CartApiFallback
import chi.mobile.feature.payment.common.PaymentCardManager
import chi.mobile.service.booking.BookingContextService
import files.FileRepository
import app.guestprofile.GuestProfileFlowService
import hotel.HotelRepository
import repository.BookingRepositoryImpl
import repository.ReservationRepository
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object RepositoryModule {

    val module: Module = module { declareDefinitions() }

    // Singleton definition of ReservationRepository
    private fun Module.declareDefinitions() {
        // Each dependency is resolved when the singleton is first created; any one missing from
        // the container makes that first request fail.
        val definition: (Scope, ParametersHolder) -> ReservationRepository = { scope, _ ->
            createRepository(
                scope.get(BookingContextService::class, null, null),
                scope.get(CartApiFallback::class, null, null),
                scope.get(HotelRepository::class, null, null),
                scope.get(GuestProfileFlowService::class, null, null),
                scope.get(FileRepository::class, null, null),
                scope.get(PaymentCardManager::class, null, null)
            )
        }
        // No qualifier and createdAtStart false: built on first request, then the same instance is
        // returned to every later caller.
        single<ReservationRepository>(null, false, definition)
    }

    private fun createRepository(
        bookingContextService: BookingContextService,
        cartApiFallback: CartApiFallback,
        hotelRepository: HotelRepository,
        guestProfileFlowService: GuestProfileFlowService,
        fileRepository: FileRepository,
        paymentCardManager: PaymentCardManager
    ): ReservationRepository {
        // Arguments are passed in the same order as the parameters.
        return BookingRepositoryImpl(
            bookingContextService,
            cartApiFallback,
            hotelRepository,
            guestProfileFlowService,
            fileRepository,
            paymentCardManager
        )
    }
}
