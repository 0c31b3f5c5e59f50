/*
 * Keeps one shared reservation state for the app and wraps the stays, provider lookup and
 * guest-profile services. getReservationStatus fetches a stay by confirmation id and last name,
 * turns the returned ReservationData into a ReservationState variant chosen by its status, and
 * publishes it on the state flow that observeReservations exposes. modifyReservation and
 * findReservationByEmail replace or transform that same shared value. observeReservation is
 * separate: it builds a new flow for each caller from stay updates and the guest profile and never
 * writes the shared state. Private helpers turn stay summaries and hotel data into HotelInfo2.
 */
package app.reservation.repo

import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.FavoriteHotelsResponse
import app.hotel.booking.GeneralHotelData
import app.hotel.booking.ReservationData
import app.hotel.booking.ReservationStatus
import app.hotel.model2.AmenityGroup
import app.hotel5.HotelInfo2
import app.hotel5.ReservationState
import app.provider.ProviderLookupApi
import app.reservation2.ReservationFlowService
import app.screens.AmenityLookup
import app.search.model.CancelReservationResponse
import app.search.model.CheckInInfo
import app.search.model.FolioCriteria
import app.search.model.ReservationSummary2
import chi.mobile.model.BrandProduct
import chi.mobile.model.CheckInOutPolicy
import chi.mobile.model.Currency2
import chi.mobile.model.GeoLocation as GeoLocation2
import chi.mobile.model.toPriceItems
import chi.mobile.provider.mirivex.exception.MiriVexException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.update
import logging.Logger2

/**
 * configsService is used only to resolve a currency while converting a reserved stay.
 */
class ActualReservationRepository(
    private val staysService: ReservationFlowService,
    private val configsService: ProviderLookupApi,
    private val guestProfileService: GuestProfileFlowService,
) : ReservationApi {
    /**
     * Holds the current reservation state; StateFlow will not notify if the value is the same.
     */
    private val reservationState = MutableStateFlow<ReservationState?>(null)
    /**
     * Read-only view of reservationState, handed out by observeReservations so callers can read
     * the state but never set it.
     */
    private val reservationFlow = reservationState.asStateFlow()

    /**
     * Passes straight through to the stays service and leaves the shared state untouched.
     */
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    override suspend fun getReservation(confirmationId: String, guestLastName: String): CheckInInfo? =
        staysService.getReservation(confirmationId, guestLastName)

    override suspend fun findReservationByEmail(
        confirmationId: String,
        guestLastName: String,
        guestEmailAddress: String,
    ): CancelReservationResponse {
        try {
            val response =
                staysService.sendReservationEmail(
                    confirmationId,
                    guestLastName,
                    guestEmailAddress,
                )
            // update applies the transform atomically to the current value. Only a
            // ConfirmedReservationModel is changed, into a CancelledReservationModel, and any
            // other state is kept as it was. The rate plan code and hotel info come from the
            // previous state, while the guest name, cancellation id and dates come from the
            // response. A missing first name or cancellation id becomes an empty string.
            reservationState.update {
                when (it) {
                    is ReservationState.ConfirmedReservationModel -> {
                        ReservationState.CancelledReservationModel(
                            ratePlanCode = it.ratePlanDetail.code,
                            guestFirstName =
                                response.guestDetails.primaryGuest
                                    ?.firstName
                                    .orEmpty(),
                            cancellationId = response.cancellationId.orEmpty(),
                            checkInDate = response.checkInDate,
                            checkOutDate = response.checkOutDate,
                            hotelInfo = it.hotelInfo,
                        )
                    }
                    else -> it
                }
            }
            return response
        } catch (e: Exception) {
            // Any failure replaces the held state with ErrorState before rethrowing, so observers
            // see the failure and the caller still receives the exception.
            reservationState.update {
                ReservationState.ErrorState
            }
            throw e
        }
    }

    /**
     * Returns the exported bytes unchanged from the stays service.
     */
    override suspend fun downloadDocument(criteria: FolioCriteria): ByteArray =
        staysService.exportReservations(criteria)

    /**
     * Returns flow to observe the past stay with the given confirmation id on reservation and guest profile updates.
     * */
    override fun observeReservation(
        confirmationId: String,
        guestLastName: String,
    ): Flow<ReservationState> =
        combineTransform(
            flow = staysService.reservationUpdatesFlow(),
            flow2 = guestProfileService.profileFlow(),
        ) { listState, guestProfile ->

            emit(ReservationState.FetchingState)

            // Only the first summary whose confirmation id matches is used. Because FetchingState
            // is emitted above before this lookup, every combined update produces two values: the
            // fetching state followed by a result.
            val reservationSummary: ReservationSummary2? =
                listState.items
                    .firstOrNull { it.confirmationId == confirmationId }

            if (reservationSummary != null) {
                // A null profile or a null favorites list counts as not saved.
                val isSaved = guestProfile?.favoriteHotels?.contains(reservationSummary.hotelId) ?: false
                val hotelInfo = convertStay(reservationSummary)

                ReservationState.PastStayModel(
                    savedHotel = isSaved,
                    hotelInfo = hotelInfo,
                    // name is only available from guest profile
                    reservationSummary =
                        reservationSummary.copy(
                            guestFirstname = guestProfile?.firstName.orEmpty(),
                        ),
                ).let { emit(it) }
            } else {
                // Emitted on every combined update in which the current list has no matching stay,
                // so a stay that later appears in the list replaces this state.
                emit(ReservationState.NotFoundState)
            }
        }

    override suspend fun getReservationStatus(
        confirmationId: String?,
        guestLastName: String?,
    ) {
        // Observers see the loading state first. Null inputs end in NotFoundState without calling
        // the service.
        reservationState.emit(ReservationState.FetchingState)
        if (confirmationId == null || guestLastName == null) {
            reservationState.emit(ReservationState.NotFoundState)
            return
        }

        // No reservation data and a MiriVexException both give NotFoundState. Any other exception
        // propagates and leaves FetchingState as the current value.
        try {
            // A null result from getStayStatus maps to NotFoundState. Conversion can suspend on a
            // currency lookup before the emit happens.
            reservationState.emit(
                staysService
                    .getStayStatus(
                        confirmationId,
                        guestLastName,
                    )?.toReservationModel() ?: ReservationState.NotFoundState,
            )
        } catch (e: MiriVexException) {
            Logger2.errorWithThrowable(
                tag = "ReservationRepository",
                msg = "Unable to get reservation details.",
                tr = e,
            )
            reservationState.emit(ReservationState.NotFoundState)
        }
    }

    override suspend fun modifyReservation(
        postModify: Boolean,
        reservationData: ReservationData,
    ) {
        val currentReservation = reservationData.toReservationModel()
        // Conversion runs in full, including any currency lookup, before this check. Only a
        // Reserved status yields a ConfirmedReservationModel, so checked-in, cancelled and other
        // reservations return here and leave the shared state unchanged.
        if (currentReservation !is ReservationState.ConfirmedReservationModel) return

        reservationState.emit(
            currentReservation.copy(
                postModify = postModify,
            ),
        )
    }

    /**
     * Delegates to the guest-profile service without changing the shared state.
     */
    override suspend fun getHotelInfo(hotelCode: String): FavoriteHotelsResponse =
        guestProfileService.getHotelInfo(hotelCode)

    /**
     * Always returns the same flow. It holds null until one of the methods above emits, and
     * StateFlow skips a new value equal to the current one.
     */
    override fun observeReservations(): StateFlow<ReservationState?> = reservationFlow

    /**
     * Maps a flat stay summary onto HotelInfo2. Both check-in and check-out policies are built
     * with false as their second argument. For example, a brand code with a null product code
     * gives a null brandProduct.
     */
    private fun convertStay(stay: ReservationSummary2): HotelInfo2 {
        return HotelInfo2(
            code = stay.hotelId,
            name = stay.hotelName,
            phoneNumber = stay.hotelPhone,
            hotelAddress = stay.hotelAddress,
            // A brand product needs both codes; a stay without either has none.
            brandProduct =
                stay.hotelBrandCode?.let { brandCode ->
                    stay.hotelProductCode?.let { productCode ->
                        BrandProduct(brandCode = brandCode, brandName = stay.hotelBrandName, productCode = productCode)
                    }
                },
            hotelGeoLocation =
                GeoLocation2(
                    latitude = stay.hotelLat,
                    longitude = stay.hotelLng,
                ),
            checkInPolicy =
                CheckInOutPolicy(
                    stay.checkInTime,
                    false,
                ),
            checkOutPolicy =
                CheckInOutPolicy(
                    stay.checkOutTime,
                    false,
                ),
            hotelAlerts = stay.hotelAlerts,
        )
    }

    private fun GeneralHotelData.convertDetails(): HotelInfo2 {
        // Phone number stays null when either the contact details or the primary phone is missing.
        val phoneNumber = contactDetails?.primaryPhone?.fullPhoneNumber
        val hotelName = name.orEmpty()
        // A missing geolocation falls back to latitude 0.0 and longitude 0.0, not to null.
        val hotelGeoLocation =
            GeoLocation2(
                latitude = geolocation?.latitude ?: 0.0,
                longitude = geolocation?.longitude ?: 0.0,
            )

        // A group is kept only when some key of AmenityLookup.amenityMap contains its code. Kept
        // groups stay in their original order and are copied field by field into AmenityGroup.
        val amenities =
            amenities
                .filter { group ->
                    // filter against our static list.
                    AmenityLookup.amenityMap.keys.any {
                        it.contains(group.code)
                    }
                }.map { amenity ->
                    AmenityGroup(
                        code = amenity.code,
                        description = amenity.description,
                        displayIndex = amenity.displayIndex,
                        iconCode = amenity.iconCode,
                    )
                }

        return HotelInfo2(
            code = code,
            name = hotelName,
            phoneNumber = phoneNumber,
            hotelAddress = address,
            brandProduct = brandProduct,
            hotelGeoLocation = hotelGeoLocation,
            checkInPolicy = checkInPolicy,
            checkOutPolicy = checkOutPolicy,
            galleryContent = images,
            hotelAlerts = alerts,
            hotelRooms = rooms,
            hotelAmenities = amenities,
        )
    }

    /**
     * Convert the server response to a reservation model state.
    */
    private suspend fun ReservationData.toReservationModel(): ReservationState =
        when (reservationStatus) {
            // A checked-in reservation becomes a current stay that carries only the id, last name,
            // hotel and check-out date.
            ReservationStatus.CheckedIn -> {
                ReservationState.CurrentStayModel(
                    confirmationId = confirmationId,
                    guestLastName = guestDetails.primaryGuest?.lastName.orEmpty(),
                    hotelInfo = hotel.convertDetails(),
                    checkOutDate = checkOutDate,
                )
            }
            ReservationStatus.Reserved -> {
                // currency is null when the reservation has no currency code, in which case the
                // service is not asked. Taxes and fees are then priced with Currency2.default
                // while the model's currency field stays null.
                val currency = reservationCharges.currencyCode?.let { configsService.getCurrency(it) }
                // A missing eligibility or a null travelInsurance flag counts as no insurance
                // purchased.
                val isTravelInsurance = reservationEligibility?.travelInsurance == true

                // postModify always starts false here; modifyReservation is the only place that
                // sets it from its caller.
                ReservationState.ConfirmedReservationModel(
                    cartId = cartId,
                    cancellationId = cancellationId,
                    confirmationId = confirmationId,
                    specialRequests = specialRequests,
                    postModify = false,
                    purchasedInsurance = isTravelInsurance,
                    currency = currency,
                    checkInDate = checkInDate,
                    checkOutDate = checkOutDate,
                    hotelInfo = hotel.convertDetails(),
                    guestDetails = guestDetails,
                    checkInStatus = checkInStatus,
                    ratePlanDetail = ratePlanDetail,
                    paymentDetails = paymentDetails,
                    reservationStatus = reservationStatus,
                    reservationPolicy = reservationPolicy,
                    reservationCharges = reservationCharges,
                    taxes = taxes.toPriceItems(currency ?: Currency2.default),
                    fees = fees.toPriceItems(currency ?: Currency2.default),
                )
            }
            // A missing cancellation id or first name becomes an empty string. Any status not
            // matched above falls through to NotFoundState.
            ReservationStatus.Cancelled -> {
                ReservationState.CancelledReservationModel(
                    ratePlanCode = ratePlanCode,
                    guestFirstName = guestDetails.primaryGuest?.firstName.orEmpty(),
                    cancellationId = cancellationId.orEmpty(),
                    checkInDate = checkInDate,
                    checkOutDate = checkOutDate,
                    hotelInfo = hotel.convertDetails(),
                )
            }
            else -> ReservationState.NotFoundState
        }

    companion object
}
