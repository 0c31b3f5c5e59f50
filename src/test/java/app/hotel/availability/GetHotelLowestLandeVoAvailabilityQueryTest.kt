package app.hotel.availability

import app.hotel.adapter2.StringJsonAdapter
import backend.Backend
import booking.request.DecimalTypes
import booking.request.JsonScalar
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonNumber
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import decimal.Decimal
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/**
 * The operation goes to the stand-in gateway, which runs its document, and the answer is read back
 * through the operation's own adapters.
 */
class GetHotelLowestLandeVoAvailabilityQueryTest {
    companion object {
        private lateinit var client: ApolloClient

        /** The Decimal scalar as the app registers it: a JSON number. */
        private val decimal = object : Adapter<Decimal> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Decimal = Decimal(reader.nextString()!!)
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Decimal) { writer.value(JsonNumber(value.toString())) }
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

    private fun query(hotelCode: String, nights: Long, ratePlanCodes: List<String>? = null): GetHotelLowestLandeVoAvailabilityQuery {
        val checkIn = LocalDate.now().plusDays(20)
        return GetHotelLowestLandeVoAvailabilityQuery(
            hotelCode = hotelCode,
            checkInDate = checkIn.toString(),
            checkOutDate = checkIn.plusDays(nights).toString(),
            adults = 2,
            minors = Optional.present(0),
            rooms = 1,
            currencyCode = Optional.present("USD"),
            ratePlanCodes = Optional.presentIfNotNull(ratePlanCodes),
        )
    }

    @Test
    fun readsTheRoomsRatesAndHotelSummary() = runBlocking {
        val response = client.query(query("MD001", 2)).execute()
        assertNull(response.exception)
        assertFalse(response.hasErrors())
        val lowest = response.data!!.lowestLandeVo!!
        assertEquals(2, lowest.nights)
        val roomCodes = lowest.rooms.map { it.key }.toSet()
        assertTrue(roomCodes.isNotEmpty())
        lowest.rooms.forEach { assertEquals(it.key, it.value.hotelRoomFields.code) }
        assertTrue(lowest.allLandeVo.isNotEmpty())
        lowest.allLandeVo.forEach { entry ->
            assertTrue(entry.key in roomCodes)
            val rate = entry.value!!.lowestRoomRate!!.defaultRate!!.hotelRoomRateFields
            assertEquals(entry.key, rate.roomCode)
            assertTrue(lowest.copyRatePlans().any { it.key == rate.ratePlanCode })
        }
        assertTrue(lowest.copyTaxes()!!.isNotEmpty())
        val hotel = response.data!!.hotelSummary!!.single()!!
        assertNotNull(hotel.checkInPolicy?.time)
        assertEquals(true, hotel.participantDetails?.directBillParticipant)
        assertTrue(hotel.hotelImages.images!!.hotelGalleryContentFields.gallery!!.isNotEmpty())
    }

    @Test
    fun aLongerStayAndAnotherHotelChangeTheAnswer() = runBlocking {
        val one = client.query(query("MD002", 1)).execute().data!!.lowestLandeVo!!
        val three = client.query(query("MD002", 3)).execute().data!!.lowestLandeVo!!
        assertEquals(1, one.nights)
        assertEquals(3, three.nights)
        val first = one.allLandeVo.first()
        val same = three.allLandeVo.first { it.key == first.key }
        assertTrue(same.value!!.lowestRoomRate!!.defaultRate!!.hotelRoomRateFields.amount!! > first.value!!.lowestRoomRate!!.defaultRate!!.hotelRoomRateFields.amount!!)
    }

    @Test
    fun anUnknownHotelComesBackAsAnError() = runBlocking {
        val response = client.query(query("XX999", 1)).execute()
        assertNull(response.data?.lowestLandeVo)
        assertTrue(response.exception != null || response.hasErrors())
    }
}
