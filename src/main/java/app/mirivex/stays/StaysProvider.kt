/*
 * Reads and changes hotel reservations through an Apollo GraphQL client, and downloads folio data
 * as bytes through a Ktor HttpClient, to implement ReservationService. Each GraphQL method builds
 * one generated query or mutation, executes it, and maps the generated response types into app
 * models. The two list methods share the private toReservation mapper, while the
 * single-reservation methods rely on imported mapping extensions such as toDetail and
 * toHotelDetails. Errors are handled in two ways: the list calls turn GraphQL errors into empty
 * lists, while the single-reservation calls pass them to throwForStatus and wrap ApolloException
 * in MiriVexException.ServiceUnavailable. No state is kept beyond the two injected clients, so
 * calls can run in any order.
 */
package app.mirivex.stays

import app.hotel.adapter2.AddressAdapter
import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.model2.AmenityGroup
import app.search.model.CancelReservationResponse
import app.search.model.CheckInInfo
import app.search.model.FolioCriteria
import app.search.model.ReservationDetails
import app.search.model.ReservationSummary2
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import chi.mobile.model.ZonedDateTime
import chi.mobile.model.CompanyDetails
import app.loyalty.hotel.ReservationSummaryFields
import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import app.hotel.mapping.throwForStatus
import app.hotel.mapping.toContent
import app.hotel.mapping.toListing
import app.hotel.mapping.toFlags
import app.hotel.mapping.toHotelDetails
import app.hotel.mapping.toDetail
import app.hotel.mapping.toRouteDetails
import app.hotel.mapping.toSettings
import app.hotel.mapping.toStatus
import decimal.Decimal
import cancelreservation.CancelReservationMutation
import cancelreservation.GetReservationDetailsQuery
import cancelreservation.ModifyReservationMutation
import cancelreservation.PastReservationsQuery
import cancelreservation.UpcomingReservationsQuery
import app.reservation2.ReservationService
import app.hotel.booking.EligibilityStatus
import app.hotel.booking.ReservationData
import app.hotel.booking.ReservationStatus
import java.util.UUID

/**
 * Both clients are used exactly as injected; this class never configures or closes them, so their
 * lifecycle stays with whoever builds the provider.
 */
class StaysProvider(
    private val apolloClient: ApolloClient,
    private val httpClient: HttpClient
) : ReservationService {

    /**
     * Returns past-stay summaries for the range from startDate to endDate, which are sent to
     * PastReservationsQuery as the ISO strings produced by LocalDate.toString().
     */
    override suspend fun getStayHistory(
        guestId: String,
        loyaltyProgramId: String,
        loyaltyAccountNumber: String,
        startDate: LocalDate,
        endDate: LocalDate,
    ): List<ReservationSummary2> {
        val response = try {
            apolloClient.query(
                PastReservationsQuery(
                    startDate = startDate.toString(),
                    endDate = endDate.toString()
                )
            ).execute()
        } catch (e: ApolloException) {
            throw IllegalStateException(e)
        }

        // Any GraphQL error gives an empty list, even if partial data came back. Transport
        // failures throw IllegalStateException rather than MiriVexException.
        if (response.hasErrors()) {
            return emptyList()
        }

        val reservations = response.data?.searchReservations?.pastReservations ?: emptyList()
        // mapNotNull drops both null list entries and records that toReservation rejects, so the
        // result can be shorter than what the server returned.
        return reservations.mapNotNull { reservation ->
            reservation?.reservationSummaryFields?.toReservation()
        }
    }

    /**
     * Same flow as getStayHistory but against currentReservations: an ApolloException becomes
     * IllegalStateException, and any GraphQL error yields an empty list even when partial data
     * arrived.
     */
    override suspend fun getLoyaltyReservations(
        loyaltyProgramId: String,
        loyaltyAccountNumber: String,
    ): List<ReservationSummary2> {
        val response = try {
            apolloClient.query(
                UpcomingReservationsQuery()
            ).execute()
        } catch (e: ApolloException) {
            throw IllegalStateException(e)
        }

        if (response.hasErrors()) {
            return emptyList()
        }

        val reservations = response.data?.searchReservations?.currentReservations ?: emptyList()
        return reservations.mapNotNull { reservation ->
            reservation?.reservationSummaryFields?.toReservation()
        }
    }

    /**
     * Fetches one reservation by confirmation id and guest last name and maps every fragment of it
     * into a full ReservationData.
     */
    override suspend fun getStayStatus(
        confirmationId: String,
        guestLastName: String,
    ): ReservationData {
        try {
            val response = apolloClient.query(
                GetReservationDetailsQuery(
                    confirmationId = confirmationId,
                    guestLastName = guestLastName
                )
            ).execute()

            // Errors only stop the call when no reservation came back; errors alongside data are
            // ignored and the data is mapped. If throwForStatus returns without throwing, data is
            // still null and the next statement throws ServiceUnavailable.
            if (response.hasErrors() && response.data?.fetchReservation == null) {
                response.throwForStatus()
            }

            // A response with neither errors nor a reservation is also reported as
            // ServiceUnavailable rather than as a missing booking.
            val data = response.data?.fetchReservation
                ?: throw MiriVexException.ServiceUnavailable()

            // Unlike the summary mapping, unparsable dates here become null instead of dropping
            // the record. reservationPromotion is always null. Fees and taxes skip null entries, and an
            // absent list becomes empty. checkInStatus is matched by enum name, and a name with no
            // match becomes UNKNOWN.
            return ReservationData(
                cartId = data.cartId,
                hotelId = data.hotelId,
                checkInDate = data.checkInDate?.let { LocalDate.Formats.ISO.parseOrNull(it) },
                checkOutDate = data.checkOutDate?.let { LocalDate.Formats.ISO.parseOrNull(it) },
                ratePlanCode = data.ratePlanCode,
                confirmationId = data.confirmationId,
                cancellationId = data.cancellationId,
                specialRequests = data.specialRequests,
                reservationStatus = ReservationStatus.parse(data.status),
                cancelled = data.cancelled,
                confirmed = data.confirmed,
                checkInStatus = EligibilityStatus.entries.find { it.name == data.checkInStatus.name }
                    ?: EligibilityStatus.UNKNOWN,
                hotel = data.generalHotelDataFields.hotel.toDetail(),
                guestDetails = data.guestDetailFields.toHotelDetails(),
                ratePlanDetail = data.hotelRatePlanBaseDetails.toListing(),
                paymentDetails = data.paymentDetailFields.toStatus(),
                companyDetails = data.companyDetailFields.companyDetails?.let { details ->
                    CompanyDetails(
                        companyId = details.companyId,
                        companyType = details.companyType
                    )
                },
                reservationPolicy = data.reservationPolicyFields.toSettings(),
                reservationEligibility = data.reservationEligibilityFields.toFlags(),
                reservationPromotion = null,
                reservationCharges = data.reservationChargesFields.toRouteDetails(),
                fees = data.fees?.filterNotNull()?.map { fee ->
                    fee.taxFeeChargeFields.toContent()
                } ?: emptyList(),
                taxes = data.taxes?.filterNotNull()?.map { tax ->
                    tax.taxFeeChargeFields.toContent()
                } ?: emptyList()
            )
        } catch (e: ApolloException) {
            // Only exceptions raised by the Apollo call are wrapped here, with the original kept
            // as the cause; mapping failures propagate unchanged.
            throw MiriVexException.ServiceUnavailable(e)
        }
    }

    /**
     * Executes ModifyReservationMutation and returns only the hotel id and cart id taken from its
     * result.
     */
    override suspend fun getReservation(
        confirmationId: String,
        guestLastName: String,
    ): CheckInInfo {
        try {
            val response = apolloClient.mutation(
                ModifyReservationMutation(
                    confirmationId = confirmationId,
                    guestLastName = guestLastName
                )
            ).execute()

            // Stricter than getStayStatus: any GraphQL error goes to throwForStatus first, even
            // when modifyReservation data is present.
            if (response.hasErrors()) {
                response.throwForStatus()
            }

            val data = response.data?.modifyReservation
            // cartId is the only field required here; hotelId is passed through as received, null
            // included.
            if (data?.cartId != null) {
                return CheckInInfo(
                    hotelCode = data.hotelId,
                    shoppingCartId = data.cartId
                )
            } else {
                // Both an absent modifyReservation object and one without a cartId are reported as
                // BadRequest.
                throw MiriVexException.BadRequest()
            }
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable(e)
        }
    }

    override suspend fun updateReservation(
        confirmationId: String,
        guestLastName: String,
        propertyCode: String,
        arrivalTime: ZonedDateTime,
        useGuaranteeMethodForPayment: Boolean
    ): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getReservationDetails(
        confirmationId: String,
        guestLastName: String
    ): ReservationDetails {
        TODO("Not yet implemented")
    }

    /**
     * Executes CancelReservationMutation with the guest email and maps its result; as in
     * getReservation, any GraphQL error goes to throwForStatus first.
     */
    override suspend fun sendReservationEmail(
        confirmationId: String,
        guestLastName: String,
        guestEmailAddress: String
    ): CancelReservationResponse {
        try {
            val response = apolloClient.mutation(
                CancelReservationMutation(
                    confirmationId = confirmationId,
                    guestLastName = guestLastName,
                    guestEmailAddress = guestEmailAddress
                )
            ).execute()

            if (response.hasErrors()) {
                response.throwForStatus()
            }

            val data = response.data?.cancelReservation
            if (data != null) {
                // confirmationId is echoed from the argument, not read from the response. Missing
                // company or rate plan values become empty strings, and dates that fail to parse
                // become null rather than failing the call.
                return CancelReservationResponse(
                    cancellationId = data.cancellationId,
                    confirmationId = confirmationId,
                    cancelled = data.cancelled,
                    companyId = data.companyDetails?.companyId ?: "",
                    ratePlanCode = data.ratePlan?.code ?: "",
                    ratePlanName = data.ratePlan?.name ?: "",
                    checkInDate = data.checkInDate?.let { LocalDate.Formats.ISO.parseOrNull(it) },
                    checkOutDate = data.checkOutDate?.let { LocalDate.Formats.ISO.parseOrNull(it) },
                    guestDetails = data.guestDetailFields.toHotelDetails()
                )
            } else {
                // A response without a cancelReservation object is reported as BadRequest.
                throw MiriVexException.BadRequest()
            }
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable(e)
        }
    }

    /**
     * Requests folio data with four query parameters taken from the criteria and returns the body
     * as unparsed bytes, even though JSON is requested.
     */
    override suspend fun exportReservations(criteria: FolioCriteria): ByteArray {
        // The path is relative, so the final address depends on how the injected client resolves
        // it; no status handling happens in this method.
        return httpClient.get("gueststay/folio") {
            accept(ContentType.Application.Json)
            url {
                parameters.append("hotelId", criteria.hotelCode)
                parameters.append("brandCode", criteria.brandCode)
                parameters.append("checkInDate", criteria.checkInDate)
                parameters.append("confirmationId", criteria.confirmationId)
            }
        }.readRawBytes()
    }

    // Returns null when any of the required hotel or booking values is missing or unparsable.
    private fun ReservationSummaryFields.toReservation(): ReservationSummary2? {
        // Fields fall into three groups. hotel, booking, reservationStatus, both dates, nights and
        // numberOfRooms reject the whole record when missing. Name, coordinates, amenities, guest
        // last name and points fall back to empty, 0.0 or zero. The remaining fields simply stay
        // null.
        val hotel = this.hotel ?: return null
        val booking = this.booking ?: return null
        return ReservationSummary2(
            hotelId = hotel.code,
            hotelName = hotel.name ?: "",
            hotelLat = hotel.geoLocation?.latitude ?: 0.0,
            hotelLng = hotel.geoLocation?.longitude ?: 0.0,
            hotelAddress = AddressAdapter(hotel.address.fields),
            hotelPhone = hotel.details?.contactDetails?.primaryPhone?.fullPhoneNumber,
            amenityGroups = hotel.details?.amenityGroups?.map { group ->
                AmenityGroup(
                    code = group?.code,
                    description = group?.description,
                    displayIndex = group?.displayIndex,
                    iconCode = group?.iconCode,
                    amenityCodes = group?.amenityCodes?.filterNotNull()
                )
            } ?: emptyList(),
            galleryContent = hotel.details?.images?.hotelGalleryContentFields?.let { HotelGalleryContentAdapter(it) },
            confirmationId = booking.confirmationId?.ifEmpty { null } ?: UUID.randomUUID().toString(),
            reservationStatus = booking.reservationStatus ?: return null,
            cancellationId = booking.cancellationId,
            checkInDate = LocalDate.Formats.ISO.parseOrNull(booking.checkInDate ?: return null) ?: return null,
            checkInTime = if (!booking.checkInTime.isNullOrEmpty()) LocalTime.parse(booking.checkInTime) else null,
            checkOutDate = LocalDate.Formats.ISO.parseOrNull(booking.checkOutDate ?: return null) ?: return null,
            checkOutTime = if (!booking.checkOutTime.isNullOrEmpty()) LocalTime.parse(booking.checkOutTime) else null,
            nights = (booking.nights ?: return null).toInt(),
            numberOfRooms = booking.numberOfRooms ?: return null,
            hotelBrandCode = hotel.brandProduct?.brandCode,
            hotelProductCode = hotel.brandProduct?.productCode,
            guestLastName = loyaltyAccount?.lastName ?: "",
            pointsEarned = booking.pointsEarned?.let { Decimal(it.toDouble()) } ?: Decimal.zero,
            checkInStatus = booking.checkInStatus,
            externalConfirmationIds = booking.externalConfirmationIds?.filterNotNull()?.map { it } ?: emptyList()
        )
    }
}
