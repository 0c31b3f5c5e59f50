package poi.caller

import backend.Backend
import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** The search form's destination: by name, then by the device's location, over the gateway. */
class DefaultPoiCallerTest {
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
    fun aDestinationIsFoundByNameAndByItsLocation() = runBlocking {
        val caller = DefaultPoiCaller(client)
        val place = caller.searchPlacesByTerm("Baltimore", null, null).first()
        assertTrue(place.displayName.contains("Baltimore"))

        val details = caller.searchPoisByPlaceId(place.placeId).single()
        assertEquals("Baltimore", details.city)
        assertEquals(place.placeId, caller.getPlaceDetails(details.latitude, details.longitude, null)?.placeId)
        assertTrue(caller.searchPoisByPlaceId(null).isEmpty())
    }
}
