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
            apolloClient.query(
                RoomRateQuery(
                    bookingContext.hotelCode,
                    bookingContext.arrivalDate.toString(),
                    bookingContext.departureDate.toString(),
                    Optional.present(bookingContext.promoCode),
                    bookingContext.ratePlanCode,
                    roomCode,
                    Optional.present(bookingContext.childAges),
                    Optional.present(bookingContext.rateCode)
                )
            ).execute()
        } catch (e: ApolloException) {
            // Only ApolloException is logged and mapped to ServiceUnavailable; any other exception
            // propagates unchanged.
            Logger2.errorWithThrowable("RateService", e.message, e)
            throw MiriVexException.ServiceUnavailable()
        }

        if (apiResponse.a()) {
            Logger2.errorTagged("RateService", "Errors: ${apiResponse.d}")
            throw MiriVexException.BadRequest()
        }

        // Extract rates from apiResponse
        val rates =
            apiResponse.c?.getHotelAvailability()?.copyLandeVo()
                ?: throw IllegalStateException()

        // A missing room throws IllegalStateException rather than a MiriVexException, so it escapes
        // the declared @Throws.
        val roomRate =
            apiResponse.c?.getHotelAvailability()?.getRooms()?.firstOrNull { it.getKey() == roomCode }?.getValue()
                ?: throw IllegalStateException()

        // SRD or PPC plans report totalAmount; every other plan reports baseAmount.
        val pointsCalculation = RatePlanClassifier.isSrdOrPpcPlan(bookingContext.ratePlanCode)

        // The default rate of the booked rate plan wins over its member rate
        val roomRateAdapter =
            rates.firstOrNull {
                it.getKey() == roomCode
            }?.getValue()?.firstOrNull {
                it?.getValue()?.getDefaultRate()?.getRoomRateFields()?.getRatePlanCode() == bookingContext.ratePlanCode
            }?.getValue()?.getDefaultRate()?.let { RoomRateAdapter(it.getRoomRateFields()) }
                ?: rates.firstOrNull {
                    it.getKey() == roomCode
                }?.getValue()?.firstOrNull {
                    it?.getValue()?.getMemberRate()?.getRoomRateFields()?.getRatePlanCode() == bookingContext.ratePlanCode
                }?.getValue()?.getMemberRate()?.let { RoomRateAdapter(it.getRoomRateFields()) }
                ?: throw IllegalStateException()

        // A missing max occupancy becomes 0, and a missing extra-bed flag becomes false.
        return RateInfo(
            if (pointsCalculation) roomRateAdapter.totalAmount() else roomRateAdapter.baseAmount(),
            roomRate.getMaxOccupancy() ?: 0,
            roomRateAdapter.roomName(),
            roomRateAdapter.roomCode(),
            roomRate.getExtraBed() ?: false,
            roomRateAdapter.taxes(),
            roomRateAdapter.commission()
        )
    }
}
