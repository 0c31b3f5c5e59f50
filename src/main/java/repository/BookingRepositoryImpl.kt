/*
 * Keeps the current shopping cart in one state flow and routes every cart change through the
 * checkout service, storing the returned cart as the new state. The hotel and client-file flows
 * are derived from that cart, so they refresh when the cart changes. BookingState progress goes to
 * uiState and AppEvent results go to events. canModifyBooking must succeed first, because it is
 * what creates the cart. Room edits, quotes and product selection do nothing while the cart is
 * null.
 */
package repository

import app.booking2.AddRoomRequest
import app.booking2.BookingState
import app.booking2.CommitCheckoutRequest
import app.booking2.RoomRemoveRequest
import app.booking2.UpdateRoomRequest
import app.reservation.events.AppEvent
import cart2.CartApiFallback
import chi.mobile.feature.payment.common.PaymentCardManager
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContext
import chi.mobile.service.booking.BookingContextService
import files.FileRepository
import app.guestprofile.GuestProfileFlowService
import hotel.HotelRepository
import chi.mobile.model.PaymentForm2
import app.hotel6.BookingHotel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import logging.Logger
import chi.mobile.model.ClientFile2
import booking2.ShoppingCart
import app.travel.InsurancePurchase2

/**
 * Hotel and client-file lookups are cold flows built on cartState, so each collector runs its own
 * service calls for every cart value it receives.
 */
class BookingRepositoryImpl(
    private val bookingContextService: BookingContextService,
    private val checkoutService: CartApiFallback,
    private val hotelService: HotelRepository,
    private val guestProfileService: GuestProfileFlowService,
    private val clientFileService: FileRepository,
    private val paymentCardManager: PaymentCardManager,
) : ReservationRepository {

    /**
     * Booking context as published by the booking context service.
     */
    private val bookingContext = bookingContextService.observeBookingContext()

    /**
     * Null until canModifyBooking stores a submitted cart, and null again after reset or at the
     * start of a new canModifyBooking call.
     */
    private val cartState = MutableStateFlow<ShoppingCart?>(null)

    /**
     * Hotel of the current shopping cart, loaded from the hotel service.
     */
    private val hotelFlow: Flow<BookingHotel> = cartState.transform { cart ->
        if (cart == null) return@transform
        // A null cart or a cart without a hotel code emits nothing. An exception from
        // getHotelDetails ends the flow for its collector.
        val hotelCode = cart.hotelId.ifEmpty { null } ?: return@transform
        // StateFlow skips a new cart equal to the previous one, so getHotelDetails runs again only
        // when the cart value actually changes.
        val details = hotelService.getHotelDetails(hotelCode)
        // Payment details supply the card list and tax flag. A null card list becomes an empty
        // list, and a missing tax flag becomes false.
        val paymentDetails = details.getPaymentDetails()
        emit(
            BookingHotel(
                hotelId = details.getCode(),
                hotelName = details.getName(),
                address = details.category,
                amenities = details.getFeatures(),
                checkInPolicy = details.getCheckInPolicy(),
                checkOutPolicy = details.getCheckOutPolicy(),
                phoneNumber = details.getPhoneNumber(),
                images = details.images,
                rating = details.destination,
                brandProduct = details.chain,
                acceptedPaymentCards = (paymentDetails.paymentCards ?: emptyList()).map {
                    PaymentForm2(it.code, it.name)
                },
                description = details.getDescription(),
                isTaxInclusive = paymentDetails.taxInclusive ?: false,
                childAge = details.getChildAge(),
            )
        )
    }

    /**
     * Client file of the cart's client; null when there is none or loading it fails.
     */
    private val clientFileFlow: Flow<ClientFile2?> = cartState
        .map { cart -> cart?.companyDetails?.companyId }
        .transform { clientId ->
            val clientFile = if (clientId == null) {
                null
            } else {
                // Unlike hotelFlow, any failure here is turned into null, so the flow keeps
                // running and reports that there is no file.
                runCatching { clientFileService.fetchFile(clientId) }.getOrNull()
            }
            // Null is emitted as well, so collectors see the file cleared when the cart or its
            // company id goes away.
            emit(clientFile)
        }

    /**
     * Stays Init until the first add, remove, commit or reset call.
     */
    private val uiState = MutableStateFlow<BookingState>(BookingState.Init)

    /**
     * As a StateFlow this keeps only the latest event. A slow collector can miss one of two quick
     * emits, and an event equal to the current one is not re-delivered.
     */
    private val events = MutableStateFlow<AppEvent?>(null)

    /**
     * Sends the change to the checkout service's addRoom using the cart id and stores the returned
     * cart. No uiState is published, and errors reach the caller.
     */
    override suspend fun updateRoom(roomId: String, room: UpdateRoomRequest) {
        val cart = cartState.value ?: return
        val cartId = cart.cartId ?: return
        val updatedCart = checkoutService.addRoom(cartId, room)

        cartState.value = updatedCart
    }

    override fun observeBookingContext(): Flow<BookingContext> {
        return bookingContext
    }

    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun canModifyBooking(bookingContext: BookingContext): Boolean {
        // Cleared first so observers drop the old cart. It stays null when submitBooking returns
        // null or throws.
        cartState.value = null
        val shoppingCart = checkoutService.submitBooking(bookingContext)
        if (shoppingCart != null) {
            Logger.debug("CheckoutRepository", "Created shopping cart: ${shoppingCart.cartId}")
            cartState.value = shoppingCart
            return true
        }

        return false
    }

    /**
     * Publishes Submitted, builds the quote input from the request, cart and booking context, then
     * asks for a quote. On success it stores the cart, emits events and syncs the guest profile.
     * On failure it publishes Failure and rethrows.
     */
    override suspend fun commitCheckoutRequest(request: CommitCheckoutRequest) {
        uiState.value = BookingState.Submitted(request)

        val context = bookingContextService.currentBookingContext()
        val currentCart = cartState.value
        var cartInput = request

        // The current cart's id and group code replace the request's values only as a pair. A
        // discount code takes precedence over a promo (single-use) code, so at most one of them is
        // applied.
        if (currentCart?.cartId != null && currentCart.groupCode != null) {
            cartInput = request.copy(cartId = currentCart.cartId, groupCode = currentCart.groupCode)
        }

        if (context.discountCode != null) {
            cartInput = cartInput.copy(discountCode = context.discountCode)
        } else if (context.promoCode != null) {
            cartInput = cartInput.copy(singleUseCode = context.promoCode)
        }

        // Without a cart, nothing is sent to the checkout service.
        if (cartState.value == null) return

        // A null quote result leaves the cart, events and guest profile untouched.
        runCatching { checkoutService.requestQuote(cartInput) }
            .onSuccess { updatedCart ->
                if (updatedCart == null) return@onSuccess

                cartState.value = updatedCart

                // Missing cart id, confirmation id or last name are emitted as empty strings.
                val paymentCard = request.pendingPaymentCard
                if (paymentCard == null) {
                    events.emit(
                        AppEvent.ReservationCreated(
                            updatedCart.cartId ?: "",
                            updatedCart.ratePlanDetail.code,
                            updatedCart.confirmationId ?: "",
                            updatedCart.guestDetails?.primaryGuest?.lastName ?: "",
                            false,
                        )
                    )
                } else {
                    var cardSaved = false
                    // The finally block emits ReservationCreated and then the save result whether
                    // or not addCard threw. cardSaved is true only when addCard returned normally.
                    try {
                        paymentCardManager.addCard(paymentCard)
                        cardSaved = true
                    } catch (ex: Exception) {
                        events.emit(AppEvent.SaveCardToProfileResult(false))
                    } finally {
                        events.emit(
                            AppEvent.ReservationCreated(
                                updatedCart.cartId ?: "",
                                updatedCart.ratePlanDetail.code,
                                updatedCart.confirmationId ?: "",
                                updatedCart.guestDetails?.primaryGuest?.lastName ?: "",
                                false,
                            )
                        )
                        events.emit(AppEvent.SaveCardToProfileResult(cardSaved))
                    }
                }

                // This runs inside onSuccess, so an exception from sync propagates out of this
                // method without publishing Failure.
                guestProfileService.sync()
            }
            .onFailure { error ->
                uiState.value = BookingState.Failure(request)
                // Rethrowing after publishing Failure lets the caller handle the error as well.
                throw error
            }
    }

    /**
     * Publishes Sent, removes the room by id through the checkout service, then publishes Success.
     * Any exception is logged and turned into Failure rather than thrown.
     */
    override suspend fun removeRoom(room: RoomRemoveRequest) {
        uiState.value = BookingState.Sent(room)
        try {
            val cart = cartState.value ?: return
            val cartId = cart.cartId ?: return
            val updatedCart = checkoutService.removeRoom(cartId, room.roomId)

            cartState.value = updatedCart

            uiState.value = BookingState.Success(room)
        }
        catch (ex: Exception) {
            Logger.error(TAG, "Unable to remove room.")
            uiState.value = BookingState.Failure(room)
        }
    }

    /**
     * Returns the mutable flow itself, so holders can also write events.
     */
    override fun observeStays(): MutableStateFlow<AppEvent?> {
        return events
    }

    override val shoppingCart: StateFlow<ShoppingCart?>
        get() = cartState

    /**
     * The remote cart is deleted only when there is a cart id. If deleteCart throws, the cart
     * stays and Success is not published. Without a cart, Success(null) is still published.
     */
    override suspend fun reset() {
        cartState.value?.cartId?.let { cartId ->
            checkoutService.deleteCart(cartId)
            cartState.value = null
        }

        uiState.value = BookingState.Success(null)
    }

    override fun observeNotices(): Flow<ClientFile2?> {
        return clientFileFlow
    }

    /**
     * Mirrors removeRoom but forwards the request to the checkout service's updateRoom with the
     * cart id.
     */
    override suspend fun addRoom(room: AddRoomRequest) {
        uiState.value = BookingState.Sent(room)

        try {
            val cart = cartState.value ?: return
            val cartId = cart.cartId ?: return
            val updatedCart = checkoutService.updateRoom(cartId, room)

            cartState.value = updatedCart

            uiState.value = BookingState.Success(room)
        }
        catch (ex: Exception) {
            Logger.error(TAG, "Unable to add room.")

            uiState.value = BookingState.Failure(room)
        }
    }

    /**
     * Returns the mutable uiState itself rather than a read-only view.
     */
    override fun observeRooms(): MutableStateFlow<BookingState> {
        return uiState
    }

    override val messages: Flow<BookingHotel>
        get() = hotelFlow

    /**
     * Selects a product for the current shopping cart, or clears it when null.
     */
    override suspend fun selectProduct(selectedProduct: InsurancePurchase2?) {
        // update applies the change atomically. A null cart stays null, so selecting without a
        // cart has no effect. A null product sets travelInsuranceTotal to null.
        cartState.update { cart ->
            cart?.copy(travelInsuranceTotal = selectedProduct?.totalPrice)
        }
    }

    companion object {
        /**
         * Used by the error logs here; canModifyBooking logs under its own literal tag.
         */
        private const val TAG = "BookingRepository"
    }
}
