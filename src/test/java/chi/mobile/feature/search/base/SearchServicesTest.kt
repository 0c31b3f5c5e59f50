package chi.mobile.feature.search.base

import backend.Backend
import chi.mobile.feature.search.destination.base.service.AmbiguousPlaceException
import chi.mobile.feature.search.destination.base.service.PoiService
import chi.mobile.feature.search.destination.base.service.UnknownPlaceException
import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import place.lookup.withPlaceDetails
import poi.caller.DefaultPoiCaller

/** The search form's search: a typed destination is resolved to one place, or sent to clarification. */
class SearchServicesTest {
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
    fun aTypedQueryBecomesOnePlaceOrGoesToClarification() = runBlocking {
        val poi = PoiService(DefaultPoiCaller(client))
        val miami = poi.getPlaceDetails("Miami")!!.withPlaceDetails(poi)
        assertEquals("PL-MIA", miami.id)
        assertEquals("Miami Beach", miami.city)
        assertEquals(25.7907, miami.lat, 0.001)
        // "Baltimore" names both the city and its airport.
        assertTrue(runCatching { poi.getPlaceDetails("Baltimore") }.exceptionOrNull() is AmbiguousPlaceException)
        assertTrue(runCatching { poi.getPlaceDetails("Atlantis") }.exceptionOrNull() is UnknownPlaceException)
    }
}
