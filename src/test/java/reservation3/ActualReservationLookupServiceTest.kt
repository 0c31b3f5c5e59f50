package reservation3

import app.hotel.booking.ReservationStatus
import backend.Backend
import backend.Store
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** Find a reservation: the lookup by confirmation number and last name over the gateway. */
class ActualReservationLookupServiceTest {
    companion object {
        private lateinit var client: ApolloClient

        @BeforeClass @JvmStatic
        fun start() {
            client = ApolloClient.Builder().serverUrl(Backend.start() + "graphql").build()
        }

        @AfterClass @JvmStatic
        fun stop() {
            client.close()
            Backend.stop()
        }
    }

    @Test
    fun aStayIsFoundByItsGuestsLastNameOnly() = runBlocking {
        val service = ActualReservationLookupService(client)
        val past = Store.carts.values.first { it.status == "CheckedOut" }.confirmationId

        assertEquals(ReservationStatus.CheckedOut, service.lookupReservation(past, "demo"))
        val wrongName = runCatching { service.lookupReservation(past, "Smith") }
        assertTrue(wrongName.exceptionOrNull() is MiriVexException.ServiceUnavailable)
    }
}
