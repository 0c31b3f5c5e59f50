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
import app.hotel.model3.PaymentDetails
import app.hotel6.BookingHotel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import logging.Logger
import model.ChildAgeRange
import model.ClientFile
import booking2.ShoppingCart
import app.travel.InsurancePurchase2

/**
 * Holds the current shopping cart as the single source for the hotel and client-file flows. A null
 * cart means no cart exists.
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

    private val cartState = MutableStateFlow<ShoppingCart?>(null)

    /**
     * Hotel of the current shopping cart, loaded from the hotel service.
     */
    private val hotelFlow: Flow<BookingHotel> = cartState.transform { cart ->
        if (cart == null) return@transform
        // A null cart or a cart without a hotel code emits nothing. An exception from getHotel
        // ends the flow for its collector.
        val hotelCode = cart.hotelCode ?: return@transform
        val details = hotelService.getHotel(hotelCode)
        emit(
            BookingHotel(
                code = details.code,
                name = details.name,
                address = details.address,
                amenities = details.amenities,
                checkInPolicy = details.checkInPolicy,
                checkOutPolicy = details.checkOutPolicy,
                phoneNumber = details.phoneNumber,
                location = details.location,
                rating = details.rating,
                brand = details.brand,
                imageUrls = details.imageUrls ?: emptyList(),
                petsAllowed = details.petPolicy?.allowed ?: false,
                childAgeRanges = (details.childPolicy?.ageRanges ?: emptyList()).map {
                    ChildAgeRange(it.minAge, it.maxAge)
                },
                email = details.contact?.email?.value,
                childrenAllowed = details.childPolicy?.allowed ?: false,
                paymentDetails = details.paymentDetails ?: PaymentDetails(),
            )
        )
    }

    /**
     * Client file of the cart's client; null when there is none or loading it fails.
     */
    private val clientFileFlow: Flow<ClientFile?> = cartState
        .map { cart -> cart?.client?.id }
        .transform { clientId ->
            val clientFile = if (clientId == null) {
                null
            } else {
                // A failed load becomes null instead of ending the flow.
                runCatching { clientFileService.getClientFile(clientId) }.getOrNull()
            }
            // Null is emitted too, so observers drop the previous client's file. Every new cart
            // reloads the file, even when the client id is unchanged.
            emit(clientFile)
        }

    private val uiState = MutableStateFlow<BookingState>(BookingState.Init)

    private val events = MutableStateFlow<AppEvent?>(null)

    override suspend fun updateRoom(roomId: String, room: UpdateRoomRequest) {
        // Unlike addRoom and removeRoom, this leaves the state untouched and lets service errors
        // reach the caller.
        val cart = cartState.value ?: return
        val cartId = cart.id ?: return
        val updatedCart = checkoutService.updateRoom(cartId, room)

        cartState.value = updatedCart
    }

    override fun observeBookingContext(): Flow<BookingContext> {
        return bookingContext
    }

    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun canModifyBooking(bookingContext: BookingContext): Boolean {
        // The old cart is cleared first, so the hotel and client-file flows stop reflecting it. If
        // cart creation throws or returns null, the cart stays null.
        cartState.value = null
        val shoppingCart = checkoutService.createShoppingCart(bookingContext)
        if (shoppingCart != null) {
            Logger.debug("CheckoutRepository", "Created shopping cart: ${shoppingCart.id}")
            cartState.value = shoppingCart
            return true
        }

        return false
    }

    override suspend fun submitRequest(request: CommitCheckoutRequest) {
        uiState.value = BookingState.Submitted(request)

        val context = bookingContextService.currentBookingContext()
        var cartInput = request

        // The cart id and group code replace the request's values only as a pair. A discount code
        // takes precedence over a single-use code, so at most one of them is applied.
        if (context.cartId != null && context.groupCode != null) {
            cartInput = request.copy(cartId = context.cartId, groupCode = context.groupCode)
        }

        if (context.discountCode != null) {
            cartInput = cartInput.copy(discountCode = context.discountCode)
        } else if (context.singleUseCode != null) {
            cartInput = cartInput.copy(singleUseCode = context.singleUseCode)
        }

        // Without a cart nothing is sent, and the state stays Submitted.
        if (cartState.value == null) return

        runCatching { checkoutService.submitBooking(cartInput) }
            .onSuccess { updatedCart ->
                if (updatedCart == null) return@onSuccess

                cartState.value = updatedCart

                val paymentCard = request.paymentCard
                if (paymentCard == null) {
                    events.emit(
                        AppEvent.BookingCompleted(
                            updatedCart.id ?: "",
                            updatedCart.reservation.id,
                            updatedCart.confirmationCode ?: "",
                            updatedCart.payment?.method?.name ?: "",
                            request.options?.selection?.details?.enabled ?: false,
                        )
                    )
                } else {
                    var cardSaved = false
                    // The finally block emits BookingCompleted whether or not saving the card
                    // succeeds. The events flow is a StateFlow, so a slow collector may see only
                    // the last value, which is always PaymentCardSaved.
                    try {
                        paymentCardManager.saveCard(paymentCard)
                        cardSaved = true
                    } catch (ex: Exception) {
                        events.emit(AppEvent.PaymentCardSaved(false))
                    } finally {
                        events.emit(
                            AppEvent.BookingCompleted(
                                updatedCart.id ?: "",
                                updatedCart.reservation.id,
                                updatedCart.confirmationCode ?: "",
                                updatedCart.payment?.method?.name ?: "",
                                request.options?.selection?.details?.enabled ?: false,
                            )
                        )
                        events.emit(AppEvent.PaymentCardSaved(cardSaved))
                    }
                }

                // This runs outside runCatching, so an exception from the refresh reaches the
                // caller without setting the Failure state.
                guestProfileService.sync()
            }
            .onFailure { error ->
                uiState.value = BookingState.Failure(request)
                // The failure state is set before the error is rethrown, so callers still receive
                // the exception after observers of the state have seen the failure.
                throw error
            }
    }

    override suspend fun removeRoom(room: RoomRemoveRequest) {
        uiState.value = BookingState.Sent(room)
        try {
            // A missing cart or cart id returns inside the try block, leaving the state at Sent.
            val cart = cartState.value ?: return
            val cartId = cart.id ?: return
            val updatedCart = checkoutService.removeRoom(cartId, room.roomId)

            cartState.value = updatedCart

            uiState.value = BookingState.Success(room)
        }
        catch (ex: Exception) {
            Logger.error(TAG, "Unable to remove room.")
            uiState.value = BookingState.Failure(room)
        }
    }

    override fun observeStays(): MutableStateFlow<AppEvent?> {
        return events
    }

    override fun observeMessages(): MutableStateFlow<ShoppingCart?> {
        return cartState
    }

    override suspend fun reset() {
        // A cart without an id is not discarded and stays in place. If discardCart throws, both
        // the cart and the state are left unchanged.
        cartState.value?.id?.let { cartId ->
            checkoutService.discardCart(cartId)
            cartState.value = null
        }

        uiState.value = BookingState.Success(null)
    }

    override fun observeNotices(): Flow<ClientFile?> {
        return clientFileFlow
    }

    override suspend fun addRoom(room: AddRoomRequest) {
        uiState.value = BookingState.Sent(room)

        try {
            val cart = cartState.value ?: return
            val cartId = cart.id ?: return
            val updatedCart = checkoutService.addRoom(cartId, room)

            cartState.value = updatedCart

            uiState.value = BookingState.Success(room)
        }
        catch (ex: Exception) {
            Logger.error(TAG, "Unable to add room.")

            uiState.value = BookingState.Failure(room)
        }
    }

    override fun observeRooms(): MutableStateFlow<BookingState> {
        return uiState
    }

    override fun observeHotel(): Flow<BookingHotel> {
        return hotelFlow
    }

    /**
     * Selects a product for the current shopping cart, or clears it when null.
     */
    override suspend fun selectProduct(selectedProduct: InsurancePurchase2?) {
        // A null cart stays null, so selecting a product without a cart has no effect.
        cartState.update { cart ->
            cart?.copy(productCode = selectedProduct?.productCode)
        }
    }

    companion object {
        private const val TAG = "BookingRepository"
    }
}
