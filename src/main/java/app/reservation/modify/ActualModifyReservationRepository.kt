package app.reservation.modify

import booking2.ShoppingCart
import app.booking2.AddRoomRequest
import app.booking2.UpdateRoomRequest
import app.booking2.UpdateRoomsRequest
import cart2.CartApiFallback
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.base.exception.ServiceException
import clientfile.repo.ClientFileRepository
import app.provider.ProviderLookupApi
import kotlinx.datetime.LocalDate as LocalDate2
import guest.profile.GuestDetails
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger
import chi.mobile.model.PaymentDetails
import reservation3.ModifyReservationService
import reservation4.ReservationState
import app.reservation.repo.ReservationApi

/**
 * Repository responsible for handling modification of a reservation.
 * @property[configsService] service for retrieving configuration information.
 * @property[checkoutService] service for managing the shopping cart.
 * @property[guestProfileService] service providing the guest profile.
 * @property[clientFileRepository] repository for retrieving client file information.
 * @property[reservationRepository] repository for updating reservation data.
 * @property[modifyReservationService] service for modifying reservation
 */
class ActualModifyReservationRepository(
    private val configsService: ProviderLookupApi,
    private val checkoutService: CartApiFallback,
    private val guestProfileService: GuestProfileFlowService,
    private val clientFileRepository: ClientFileRepository,
    private val reservationRepository: ReservationApi,
    private val modifyReservationService: ModifyReservationService
) : ModifyReservationRepository {


    /**
     * Starts as null. Every mutator except initializeShoppingCart requires a ReservationModel
     * here, so initializeShoppingCart must run first. After an ErrorState, those calls fail with
     * IllegalArgumentException.
     */
    private val mutableState = MutableStateFlow<ReservationState?>(null)

    override val state = mutableState.asStateFlow()

    /**
     * Converts shopping cart to modify reservation model.
     * @param[shoppingCart] shopping cart to convert
     * @return model
     */
    private suspend fun toModifyReservationModel(
        shoppingCart: ShoppingCart
    ): ReservationState.Model {
        // Built once from the cart. The mutators later copy only selected fields from newer carts.
        return ReservationState.Model(
            numberOfNights = shoppingCart.numberOfNights,
            hotelCode = shoppingCart.hotelId,
            hotelName = shoppingCart.hotel.name,
            ratePlanDesc = shoppingCart.ratePlanDetail.let {
                // Prefers longDescription, then shortDescription, then an empty string.
                it.longDescription ?: it.shortDescription
            } ?: "",
            ratePlanName = shoppingCart.ratePlanDetail.name,
            confirmationId = shoppingCart.confirmationId,
            shoppingCartId = shoppingCart.cartId,
            guaranteePolicy = shoppingCart.reservationPolicy?.guaranteePolicy,
            specialRequests = shoppingCart.specialRequests,
            checkInDate = LocalDate2.parse(shoppingCart.checkInDate),
            checkInTime = shoppingCart.hotel.checkInPolicy?.time,
            checkOutDate = LocalDate2.parse(shoppingCart.checkOutDate),
            checkOutTime = shoppingCart.hotel.checkOutPolicy?.time,
            currency = shoppingCart
                .reservationCharges.currencyCode?.let { configsService.getCurrency(it) },
            clientFile = shoppingCart.companyDetails?.companyId?.let {
                // Looked up only when the cart carries a company id; otherwise clientFile is null.
                clientFileRepository.lookupClientFile(it)
            },
            hotelAddress = shoppingCart.hotel.address,
            guestDetails = shoppingCart.guestDetails,
            cancellationPolicy = shoppingCart.reservationPolicy?.cancellationPolicyText,
            brandProduct = shoppingCart.hotel.brandProduct,
            ratePlanDetail = shoppingCart.ratePlanDetail,
            paymentDetails = shoppingCart.paymentDetail,
            galleryContent = shoppingCart.hotel.images,
            reservationCharges = shoppingCart.reservationCharges,
            reservationEligibility = shoppingCart.reservationEligibility,
            fees = shoppingCart.fees,
            taxes = shoppingCart.taxes,
            rooms = shoppingCart.hotel.rooms,
            hotelAlerts = shoppingCart.hotel.alerts
        )
    }

    /**
     * Updates a room in shopping cart.
     * @param[shoppingCartId] shopping cart to update
     * @param[updateRoomRequest] details to update
     */
    override suspend fun updateRoom(
        shoppingCartId: String,
        updateRoomRequest: UpdateRoomRequest
    ) {
        // Snapshot taken before the suspending cart call. The emitted copy builds on this
        // snapshot, so any state emitted while the call is in flight is overwritten.
        val currentModel = mutableState.value
        require(currentModel is ReservationState.Model) {
            "Current data model is required to update room."
        }

        // Goes through checkoutService.addRoom. Only reservationCharges is replaced. A null cart
        // leaves state untouched, and no error is reported.
        checkoutService.addRoom(shoppingCartId, updateRoomRequest)
            ?.let { shoppingCart ->
                mutableState.emit(
                    currentModel.copy(reservationCharges = shoppingCart.reservationCharges)
                )
            }
    }

    /**
     * Updates dates for shopping cart rooms.
     * @param[shoppingCartId] shopping cart to update
     * @param[updateRoomsRequest] dates to update
     */
    override suspend fun updateRooms(
        shoppingCartId: String,
        updateRoomsRequest: UpdateRoomsRequest
    ) {
        val currentModel = mutableState.value
        require(currentModel is ReservationState.Model) {
            "Current data model is required to update rooms."
        }

        // Replaces dates, charges and rooms, and clears revertingCart. revertDatesSelection makes
        // the same call but sets the flag and keeps the current rooms.
        checkoutService.addRooms(shoppingCartId, updateRoomsRequest)
            ?.let { shoppingCart ->
                mutableState.emit(
                    currentModel.copy(
                        revertingCart = false,
                        checkInDate = LocalDate2.parse(shoppingCart.checkInDate),
                        checkOutDate = LocalDate2.parse(shoppingCart.checkOutDate),
                        reservationCharges = shoppingCart.reservationCharges,
                        rooms = shoppingCart.hotel.rooms
                    )
                )
            }
    }

    /**
     * Deletes a room from shopping cart.
     * @param[roomCode] room code to delete
     * @param[shoppingCartId] shopping cart to delete from
     */
    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun deleteRoom(
        roomCode: String,
        shoppingCartId: String
    ) {
        val currentModel = mutableState.value
        require(currentModel is ReservationState.Model) {
            "Current data model is required to delete room."
        }

        // Replaces charges, fees, taxes and rooms from the returned cart.
        checkoutService.removeRoom(shoppingCartId, roomCode)
            ?.let { shoppingCart ->
                mutableState.emit(
                    currentModel.copy(
                        reservationCharges = shoppingCart.reservationCharges,
                        fees = shoppingCart.fees,
                        taxes = shoppingCart.taxes,
                        rooms = shoppingCart.hotel.rooms
                    )
                )
            }
    }

    /**
     * Adds a room to shopping cart.
     * @param[shoppingCartId] shopping cart to add to
     * @param[addRoomRequest] details to add
     */
    override suspend fun addRoom(
        shoppingCartId: String,
        addRoomRequest: AddRoomRequest
    ) {
        val currentModel = mutableState.value
        require(currentModel is ReservationState.Model) {
            "Current data model is required to add room."
        }

        // Goes through checkoutService.updateRoom. Like deleteRoom, this also replaces rooms
        // from the returned cart.
        checkoutService.updateRoom(shoppingCartId, addRoomRequest)
            ?.let { shoppingCart ->
                mutableState.emit(
                    currentModel.copy(
                        reservationCharges = shoppingCart.reservationCharges,
                        fees = shoppingCart.fees,
                        taxes = shoppingCart.taxes,
                        rooms = shoppingCart.hotel.rooms
                    )
                )
            }
    }

    /**
     * Updates guest details.
     * @param[shoppingCartId] shopping cart to update
     * @param[newDetails] details to update.
     */
    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun updateGuestDetails(
        shoppingCartId: String,
        newDetails: GuestDetails
    ) {
        val currentModel = mutableState.value
        require(currentModel is ReservationState.Model) {
            "Current data model is required to update guest details."
        }

        // The service result is stored as returned, with no null handling here. If the call
        // throws, state is left unchanged.
        val guestDetails = modifyReservationService.updateGuestDetails(shoppingCartId, newDetails)
        mutableState.emit(currentModel.copy(guestDetails = guestDetails))
    }

    /**
     * Updates special requests and passes the resulting data to the reservation
     * repository to update the reservation.
     * @param[shoppingCartId] shopping cart to update
     * @param[specialRequests] special requests to update
     */
    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun updateReservation(
        shoppingCartId: String,
        specialRequests: String
    ) {
        // This method never touches mutableState. The result is handed to reservationRepository
        // with postModify = true instead.
        try {
            modifyReservationService.updateReservation(shoppingCartId, specialRequests)
                .let { reservationData ->
                    reservationRepository.modifyReservation(
                        postModify = true,
                        reservationData = reservationData
                    )
                }
        } catch (e: MiriVexException) {
            // Any MiriVexException, whatever its subtype, is rethrown wrapped in ServiceUnavailable.
            // Callers only see that one type.
            throw MiriVexException.ServiceUnavailable(e)
        }

    }

    /**
     * Discards shopping cart for reservation.
     */
    override suspend fun discardShoppingCart() {
        val currentModel = mutableState.value
        require(currentModel is ReservationState.Model) {
            "Current data model is required to discard shopping cart."
        }
        // Only MiriVexException is logged and swallowed. A null shoppingCartId throws
        // IllegalStateException from checkNotNull and propagates. State is not changed on either
        // path.
        try {
            checkNotNull(currentModel.shoppingCartId) {
                "Data model is required."
            }.let { shoppingCartId ->
                checkoutService.deleteCart(shoppingCartId)
            }
        } catch (e: MiriVexException) {
            Logger.errorWithThrowable(
                tag = "ModifyReservationRepository",
                message = "Unable to discard shopping cart.",
                throwable = e
            )
        }
    }

    /**
     * Initializes modify reservation
     * @param[shoppingCartId] shopping cart to initialize.
     */
    override suspend fun initializeShoppingCart(shoppingCartId: String) {
        // A null cart ends in ErrorState before the hotel info and profile lookups run.
        val shoppingCart = checkoutService.getCart(shoppingCartId)

        // Emit error state if shopping cart cannot be initialized
        if (shoppingCart == null) {
            mutableState.emit(ReservationState.Error)
            return
        }

        // Get additional hotel information
        val additionalHotelInformation = modifyReservationService
            .getAdditionalHotelInfo(shoppingCart.hotelId)

        // Reads the profile's current value once, without collecting. Later profile changes do not
        // reach this model.
        val userProfile = guestProfileService.profileFlow().value

        // loggedIn depends only on a non-null profile. With no profile, allowSms is false and
        // paymentCards is empty. A profile with an empty mobilePhones list also gives allowSms
        // false.
        toModifyReservationModel(shoppingCart).copy(
            hotelMaxChildAge = additionalHotelInformation.maxChildAge,
            loggedIn = userProfile != null,
            allowSms = userProfile?.mobilePhones?.isNotEmpty() ?: false,
            adultOnly = additionalHotelInformation.adultOnly,
            ageRequired = additionalHotelInformation.childAgesRequired,
            paymentForms = additionalHotelInformation.paymentForms,
            paymentCards = userProfile?.paymentCards ?: emptyList()
        ).let { model ->
            mutableState.emit(model)
        }
    }

    /**
     * Updates payment method for shopping cart.
     * @param[shoppingCartId] shopping cart to update
     * @param[newDetails] new payment details to update
     */
    @Throws(MiriVexException.ServiceUnavailable::class, ServiceException::class)
    override suspend fun updatePaymentMethod(
        shoppingCartId: String,
        newDetails: PaymentDetails
    ) {
        val currentModel = mutableState.value
        require(currentModel is ReservationState.Model) {
            "Current data model is required to update payment method."
        }

        // Same pattern as guest details: the result is emitted as returned, and a thrown exception
        // leaves state unchanged.
        val paymentDetails = modifyReservationService.updatePaymentDetails(shoppingCartId, newDetails)
        mutableState.emit(currentModel.copy(paymentDetails = paymentDetails))
    }

    /**
     * Reverts dates selection for shopping cart.
     * @param[shoppingCartId] shopping cart to revert
     * @param[updateRoomsRequest] cart information
     */
    override suspend fun revertDatesSelection(
        shoppingCartId: String,
        updateRoomsRequest: UpdateRoomsRequest
    ) {
        val currentModel = mutableState.value
        require(currentModel is ReservationState.Model) {
            "Current data model is required to revert dates selection."
        }

        // Marks the model as reverting and leaves rooms as they are. A later updateRooms clears
        // the flag.
        checkoutService.addRooms(shoppingCartId, updateRoomsRequest)
            ?.let { shoppingCart ->
                mutableState.emit(
                    currentModel.copy(
                        revertingCart = true,
                        checkInDate = LocalDate2.parse(shoppingCart.checkInDate),
                        checkOutDate = LocalDate2.parse(shoppingCart.checkOutDate),
                        reservationCharges = shoppingCart.reservationCharges
                    )
                )
            }
    }
}
