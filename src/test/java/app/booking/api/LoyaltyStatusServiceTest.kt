package app.booking.api

import backend.Backend
import com.drabenix.androiddata.service.webapi.model.response.LoyaltyStatusServiceResponse
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import servicecall.ServiceCallAdapterFactory

/** The legacy webapi's loyalty-number check, through a Retrofit set up as the service locator sets it up. */
class LoyaltyStatusServiceTest {
    companion object {
        private lateinit var service: LoyaltyStatusService

        @BeforeClass @JvmStatic
        fun start() {
            val retrofit = Retrofit.Builder()
                .baseUrl(Backend.start())
                .addCallAdapterFactory(ServiceCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(ServiceLocator.createGson().create()))
                .client(OkHttpClient())
                .build()
            service = LoyaltyStatusService(retrofit.create(LoyaltyStatusService.LoyaltyStatusApi::class.java))
        }

        @AfterClass @JvmStatic
        fun stop() = Backend.stop()
    }

    @Test
    fun aKnownNumberMatchesItsGuestAndAnUnknownOneDoesNot() {
        val known = service.fetchLoyaltyStatus("GP", "DEMO12345", "Demo")
        assertTrue(known.match)
        assertEquals("G100001", known.guestId)
        assertEquals("OPEN", known.loyaltyAccountStatus)

        val unknown = service.fetchLoyaltyStatus("GP", "XX000000", "Demo")
        assertFalse(unknown.match)
        assertNull(unknown.guestId)
    }

    @Test
    fun anAnswerWithANullStatusStillReadsTheFieldsAfterIt() {
        val answer = ServiceLocator.createGson().create()
            .fromJson("""{"status":null,"guestId":"G100001","match":true}""", LoyaltyStatusServiceResponse::class.java)
        assertEquals(listOf<Any?>("G100001", true), listOf(answer.guestId, answer.match))
    }
}
