package hotel.multiroom

import app.hotel.model.HotelSummary
import chi.mobile.provider.mirivex.exception.MiriVexException

/**
 * Service for getting hotel summary information
 */
public interface HotelService {

    /**
     * Gets a [HotelSummary] for the provided [hotelCode] or throws an exception.
     *
     * @param hotelCode the hotel property code
     * @return [HotelSummary] populated with mapped data
     * @throws MiriVexException.BadRequest when a response object contains errors
     * @throws MiriVexException.ServiceUnavailable when the request fails
     */
    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.ServiceUnavailable::class
    )
    /**
     * Callers should handle both declared MiriVexException subtypes; the result itself is never
     * null.
     */
    public suspend fun fetchHotelSummary(hotelCode: String): HotelSummary
}
