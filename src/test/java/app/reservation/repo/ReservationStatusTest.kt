package app.reservation.repo

import app.hotel5.ReservationState
import backend.Backend
import backend.Cart
import backend.CartRoom
import backend.Payment
import backend.Store
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.StartApplication

/**
 * The upcoming stay and confirmation screens' status lookup: the stays service asks the gateway provider, through the
 * app's Koin graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ReservationStatusTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    @Test
    fun aReservedStayGivesItsConfirmedModel() = runBlocking {
        Backend.reset()
        val demo = Store.account("demo@example.com")!!
        val stay = Cart(Store.next("C"), "MD001", LocalDate.now().plusDays(10), LocalDate.now().plusDays(12),
            mutableListOf(CartRoom(Store.next("R"), "NK1", "RACK", 2, 0, emptyList())), guest = Store.guestOf(demo),
            payment = Payment("CREDIT_CARD", "VI", "4111111111111111", "Dana Demo", 12, 2030), status = "Reserved", accountGuestId = demo.guestId)
        Store.carts[stay.cartId] = stay

        val repository = GlobalContext.get().get<ReservationApi>()
        repository.getReservationStatus(stay.confirmationId, "Demo")
        val state = repository.observeReservations().value
        assertTrue(state.toString(), state is ReservationState.ConfirmedReservationModel)
        assertEquals(stay.confirmationId, (state as ReservationState.ConfirmedReservationModel).confirmationId)
    }
}
