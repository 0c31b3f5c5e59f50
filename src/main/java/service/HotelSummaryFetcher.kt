/*
 * Defines how a hotel's summary is loaded by hotel code, failing with BadRequest or
 * ServiceUnavailable.
 */
package service

import chi.mobile.provider.mirivex.exception.MiriVexException
import hotel.model.HotelSummary

/**
 * Fetches hotel summary data.
 */
interface HotelSummaryFetcher {
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    suspend fun fetchHotelSummary(hotelCode: String): HotelSummary
}
