/*
 * Fetches the rate of one room for a booking by sending a RoomRateQuery through Apollo and mapping
 * the reply into a RateInfo. Call failures become ServiceUnavailable and GraphQL errors become
 * BadRequest, both logged first. The rates map gives the price fields and the rooms map gives
 * occupancy and extra-bed data for the same room code.
 */
package service

import app.hotel.adapter3.RoomRateAdapter
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContext
import com.apollographql.apollo.exception.ApolloException
import logging.Logger2
import hotel.model.RateInfo
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import app.rateplan.RatePlanClassifier
import app.hotel.roomrate.RoomRateQuery

class ActualRoomRateService(private val apolloClient: ApolloClient) : RoomRateFetcher {

    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    override suspend fun getRoomRate(roomCode: String, bookingContext: BookingContext): RateInfo {
        val apiResponse = try {
            // clientFileId, offerCode and promoCode are wrapped in Optional.present, so they are
            // always sent as set arguments rather than left absent; dates are sent in their
            // toString form.
            apolloClient.query(
                RoomRateQuery(
                    bookingContext.hotelCode,
                    bookingContext.checkInDate.toString(),
                    bookingContext.checkOutDate.toString(),
                    Optional.present(bookingContext.clientFileId),
                    bookingContext.ratePlanCode,
                    roomCode,
                    Optional.present(bookingContext.offerCode),
                    Optional.present(bookingContext.promoCode)
                )
            ).execute()
        } catch (e: ApolloException) {
            Logger2.errorWithThrowable("RateService", e.message, e)
            throw MiriVexException.ServiceUnavailable()
        }

        if (apiResponse.hasErrors()) {
            // The errors are logged here because the BadRequest thrown next carries none of them.
            Logger2.errorTagged("RateService", "Errors: ${apiResponse.errors}")
            throw MiriVexException.BadRequest()
        }

        // Extract rates from apiResponse
        val rates =
            apiResponse.data?.getHotelAvailabilityLandeVo?.copyLandeVo()
                ?: throw IllegalStateException()

        // A missing room throws IllegalStateException rather than a MiriVexException, so it escapes
        // the declared @Throws.
        val roomRate =
            apiResponse.data?.getHotelAvailabilityLandeVo?.rooms?.firstOrNull { it.key == roomCode }?.value
                ?: throw IllegalStateException()

        // Plans the classifier flags report totalAmount, and all other plans report baseAmount.
        val pointsCalculation = RatePlanClassifier.isSrdOrPpcPlan(bookingContext.ratePlanCode)

        // The default rate of the booked rate plan wins over its member rate
        val roomRateAdapter =
            rates.firstOrNull {
                it.key == roomCode
            }?.value?.firstOrNull {
                // Entries whose default rate is null or belongs to another plan are skipped, and
                // the first matching entry is used.
                it?.value?.defaultRate?.hotelRoomRateFields?.ratePlanCode == bookingContext.ratePlanCode
            }?.value?.defaultRate?.let { RoomRateAdapter(it.hotelRoomRateFields) }
                ?: rates.firstOrNull {
                    it.key == roomCode
                }?.value?.firstOrNull {
                    // This search runs only when no default rate matched, and it rescans the same
                    // room by member rate plan code.
                    it?.value?.memberRate?.hotelRoomRateFields?.ratePlanCode == bookingContext.ratePlanCode
                }?.value?.memberRate?.let { RoomRateAdapter(it.hotelRoomRateFields) }
                ?: throw IllegalStateException()

        // A missing occupancy becomes 0 and a missing extra-bed flag becomes false, so these
        // RateInfo values are never null.
        return RateInfo(
            if (pointsCalculation) roomRateAdapter.totalAmount else roomRateAdapter.baseAmount,
            roomRate.maxOccupancy ?: 0,
            roomRateAdapter.roomName,
            roomRateAdapter.roomCode,
            roomRate.extraBed ?: false,
            roomRateAdapter.taxes,
            roomRateAdapter.commission
        )
    }
}
