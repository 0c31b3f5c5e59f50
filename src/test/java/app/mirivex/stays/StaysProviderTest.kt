package app.mirivex.stays

import backend.Backend
import backend.Cart
import backend.CartRoom
import backend.Store
import booking.request.DecimalTypes
import app.hotel.adapter2.StringJsonAdapter
import booking.request.JsonScalar
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import decimal.Decimal
import io.ktor.client.HttpClient
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.toKotlinLocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test

/** My stays and cancel a reservation over the gateway, for the signed-in demo account. */
class StaysProviderTest {
    companion object {
        private lateinit var client: ApolloClient

        private val decimal = object : Adapter<Decimal> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Decimal = Decimal(reader.nextDouble())
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Decimal) { writer.value(value.toDouble()) }
        }

        @BeforeClass @JvmStatic
        fun start() {
            client = ApolloClient.Builder()
                .serverUrl(Backend.start() + "graphql")
                .addCustomScalarAdapter(DecimalTypes.decimalType, decimal)
                .addCustomScalarAdapter(JsonScalar.jsonType, StringJsonAdapter())
                .build()
        }

        @AfterClass @JvmStatic
        fun stop() {
            client.close()
            Backend.stop()
        }
    }

    private val provider get() = StaysProvider(client, HttpClient())
    private val demo get() = Store.account("demo@example.com")!!

    @Before
    fun signIn() {
        Backend.reset()
        Backend.lastSignedIn = "demo@example.com"
    }

    @Test
    fun pastStaysListTheAccountsCompletedStay() = runBlocking {
        val past = provider.getStayHistory(demo.guestId, "GP", demo.loyaltyNumber, LocalDate.now().minusYears(1).toKotlinLocalDate(), LocalDate.now().toKotlinLocalDate())
        val stay = past.single()
        assertEquals("MD001", stay.hotelId)
        assertEquals(2, stay.nights)
        assertEquals(Store.carts.values.single().confirmationId, stay.confirmationId)
    }

    @Test
    fun anUpcomingStayIsCancelledOnceOnly() = runBlocking {
        val stay = Cart(Store.next("C"), "MD002", LocalDate.now().plusDays(10), LocalDate.now().plusDays(12),
            mutableListOf(CartRoom(Store.next("R"), "NK1", "RACK", 2, 0, emptyList())), guest = Store.guestOf(demo), status = "Reserved",
            accountGuestId = demo.guestId)
        Store.carts[stay.cartId] = stay

        val cancelled = provider.sendReservationEmail(stay.confirmationId, "Demo", demo.email)
        assertTrue(cancelled.cancelled)
        assertEquals(stay.cancellationId, cancelled.cancellationId)
        val again = runCatching { provider.sendReservationEmail(stay.confirmationId, "Demo", demo.email) }
        assertTrue(again.exceptionOrNull() is MiriVexException)
    }
}
