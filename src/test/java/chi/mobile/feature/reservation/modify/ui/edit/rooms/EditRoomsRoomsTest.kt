package chi.mobile.feature.reservation.modify.ui.edit.rooms

import app.reservation.modify.RoomsRepository
import backend.Backend
import chi.mobile.feature.reservation.modify.ui.screen.ModifyReservationFlow
import chi.mobile.service.booking.BookingContext
import chi.mobile.service.booking.BookingContextService
import chi.mobile.service.booking.Room2
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.StartApplication

/**
 * The edit-rooms screen's rooms: the modify flow's RoomsRepository, as Koin wires it, reads the booked hotel's rooms
 * and rates from the gateway. Conscrypt is off: with Robolectric's Conscrypt provider first, the JDK's TLS classes
 * fail to initialise (sun.security.ssl.SignatureScheme) on the first https call (Crashlytics' settings request), the
 * stand-in's proxy then fails too, and Crashlytics' uncaught-exception handler exits the test JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class EditRoomsRoomsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    @Test
    fun theRoomsOfTheBookedHotelComeInTheAskedOrderWithTheirRate() {
        val koin = GlobalContext.get()
        val checkIn = BookingContext().checkInDate.plus(20, DateTimeUnit.DAY)
        koin.get<BookingContextService>().setBookingContext(
            BookingContext(hotelCode = "MD001", ratePlanCode = "RACK", rooms = listOf(Room2("NK1", "RACK")),
                checkInDate = checkIn, checkOutDate = checkIn.plus(2, DateTimeUnit.DAY))
        )
        val scope = koin.createScope<ModifyReservationFlow>("editRoomsTest")

        val rooms = runBlocking { scope.get<RoomsRepository>().loadRooms("USD", listOf("NQQ1", "XX1", "NK1")) }

        assertEquals(listOf("NQQ1", "NK1"), rooms.map { it.code })
        assertEquals(listOf("2 Queen Beds", "1 King Bed"), rooms.map { it.title })
        assertEquals(listOf(4, 2), rooms.map { it.maxOccupancy })
        assertEquals(listOf(true, false), rooms.map { it.supportsExtraBed })
        rooms.forEach { room ->
            assertNotNull(room.roomStayCharges)
            val charges = room.roomStayCharges!!
            assertEquals("RACK", charges.ratePlanCode)
            assertEquals(2, charges.nights)
            assertEquals("USD", charges.currency?.code)
        }
        scope.close()
    }
}
