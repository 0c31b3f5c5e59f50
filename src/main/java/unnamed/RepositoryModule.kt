package unnamed

import cart2.CartApiFallback
import chi.mobile.feature.payment.common.PaymentCardManager
import chi.mobile.service.booking.BookingContextService
import files.FileRepository
import app.guestprofile.GuestProfileFlowService
import hotel.HotelRepository
import repository.BookingRepositoryImpl
import repository.ReservationRepository

object RepositoryModule {

    /**
     * Built once, when the object is first initialized; the definitions are declared at that
     * point.
     */
    val module: mn0.a_2 = un0.a { declareDefinitions() }

    // Singleton definition of ReservationRepository
    private fun mn0.a_2.declareDefinitions() {
        // Parameters are ignored; all six dependencies are resolved from the scope with no
        // qualifier.
        val definition: (sn0.b_2, on0.a_2) -> ReservationRepository = { scope, _ ->
            createRepository(
                scope.e(BookingContextService::class, null, null),
                scope.e(CartApiFallback::class, null, null),
                scope.e(HotelRepository::class, null, null),
                scope.e(GuestProfileFlowService::class, null, null),
                scope.e(FileRepository::class, null, null),
                scope.e(PaymentCardManager::class, null, null)
            )
        }
        val instanceFactory = kn0.h_2(
            in0.b_2(
                qn0.d_2.a(),
                ReservationRepository::class,
                null,
                definition,
                in0.d_2.Singleton,
                emptyList()
            )
        )
        h(instanceFactory)
        // h() always receives the factory; i() receives it only when e() returns true.
        if (e()) {
            i(instanceFactory)
        }
        // Called only for its effect; the returned value is discarded.
        in0.e_2(this, instanceFactory)
    }

    private fun createRepository(
        bookingContextService: BookingContextService,
        cartApiFallback: CartApiFallback,
        hotelRepository: HotelRepository,
        guestProfileFlowService: GuestProfileFlowService,
        fileRepository: FileRepository,
        paymentCardManager: PaymentCardManager
    ): ReservationRepository {
        // Arguments are positional and must follow the BookingRepositoryImpl constructor order.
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
