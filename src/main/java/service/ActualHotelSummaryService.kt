package service

import chi.mobile.provider.mirivex.exception.MiriVexException
import hotel.model.HotelSummary
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import app.hotel.roomrate.FetchHotelQuery

class ActualHotelSummaryService(
    private val apolloClient: ApolloClient
) : HotelSummaryFetcher {

    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    override suspend fun fetchHotelSummary(hotelCode: String): HotelSummary {
        val response = try {
            apolloClient.query(FetchHotelQuery(hotelCode)).execute()
        } catch (e: ApolloException) {
            // Any ApolloException from the call is rethrown as ServiceUnavailable, so its original
            // cause is lost.
            throw MiriVexException.ServiceUnavailable()
        }

        // Apollo returns a transport failure in the response rather than throwing it.
        if (response.exception != null) {
            throw MiriVexException.ServiceUnavailable()
        }

        if (response.hasErrors()) {
            throw MiriVexException.BadRequest()
        }

        // Only the first summary entry is used. A null or empty result counts as BadRequest, and
        // missing flags default to false.
        val hotelInfo = response.data?.fetchHotelSummary?.firstOrNull() ?: throw MiriVexException.BadRequest()

        return HotelSummary(
            hotelInfo.hotelType?.adultOnly ?: false,
            hotelInfo.childAge?.ageRequired ?: false
        )
    }
}
