package app.checkin

import backend.Backend
import backend.Cart
import backend.CartRoom
import backend.Payment
import backend.Store
import checkin.state.CheckInScreenState
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.StartApplication

/**
 * Mobile check-in: a guest arriving today picks an arrival time and requests check-in, through the app's Koin graph.
 * Conscrypt is off: as the first security provider it breaks the JDK's TLS, which the stand-in's proxy serves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CheckInScreenModelTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    @Test
    fun aGuestArrivingTodayRequestsCheckIn() = runBlocking {
        val stay = demoStayArrivingIn(0)
        val model = GlobalContext.get().get<CheckInScreenModel> { parametersOf(stay.confirmationId, "Demo") }
        val loaded = model.loadReservationDetails()
        assertTrue(loaded.exceptionOrNull()?.stackTraceToString() ?: "", loaded.isSuccess)
        assertEquals("Harbor View Inn Downtown", model.headerState?.hotelName)
        model.selectArrivalTime(model.dateState.availableArrivalTimes.last().arrivalTimes.last())

        val result = model.requestCheckIn()
        assertTrue(result.exceptionOrNull()?.stackTraceToString() ?: "", result.isSuccess)
        assertEquals(CheckInScreenState.Finished, model.checkInStatus)
        assertEquals("REQUESTED", stay.checkInStatus)
        assertEquals(model.dateState.selectedArrivalTime?.zonedDateTime.toString(), stay.arrivalTime)
    }

    @Test
    fun aCheckInThatIsNotOpenYetIsRefusedAndNotMarkedFinished() = runBlocking {
        val stay = demoStayArrivingIn(7)
        val model = GlobalContext.get().get<CheckInScreenModel> { parametersOf(stay.confirmationId, "Demo") }
        assertTrue(model.loadReservationDetails().isSuccess)
        model.selectArrivalTime(model.dateState.availableArrivalTimes.last().arrivalTimes.last())

        assertTrue(model.requestCheckIn().isFailure)
        assertNotEquals(CheckInScreenState.Finished, model.checkInStatus)
        assertEquals("INELIGIBLE", stay.checkInStatus)
    }

    /** A fresh backend with a two-night reserved stay of the demo member, arriving in [days] days. */
    private fun demoStayArrivingIn(days: Long): Cart {
        Backend.reset()
        val demo = Store.account("demo@example.com")!!
        val stay = Cart(Store.next("C"), "MD001", LocalDate.now().plusDays(days), LocalDate.now().plusDays(days + 2),
            mutableListOf(CartRoom(Store.next("R"), "NK1", "RACK", 2, 0, emptyList())), guest = Store.guestOf(demo),
            payment = Payment("CREDIT_CARD", "VI", "4111111111111111", "Dana Demo", 12, 2030), status = "Reserved", accountGuestId = demo.guestId)
        Store.carts[stay.cartId] = stay
        return stay
    }
}
