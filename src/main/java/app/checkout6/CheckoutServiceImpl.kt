/*
 * Forwards every CartApiFallback operation to the CartApi given at construction, writing a debug
 * log under one shared tag before each forward. Each method returns the provider's ShoppingCart
 * unchanged and adds no retry, caching or mapping. There is no try or catch, so any exception from
 * the provider reaches the caller as is.
 */
package app.checkout6

import app.booking2.AddRoomRequest
import app.booking2.CommitCheckoutRequest
import app.booking2.UpdateRoomRequest
import app.booking2.UpdateRoomsRequest
import booking2.ShoppingCart
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContext
import cart2.CartApi
import cart2.CartApiFallback
import logging.Logger2

/**
 * The only state is checkoutProvider, so this class adds no required order to the calls.
 */
internal class CheckoutServiceImpl(private val checkoutProvider: CartApi) : CartApiFallback {
    override suspend fun addRoom(cartId: String, room: UpdateRoomRequest): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "updateRoom")
        return checkoutProvider.addRoom(cartId, room)
    }

    override suspend fun addRooms(cartId: String, rooms: UpdateRoomsRequest): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "updateRooms")
        return checkoutProvider.addRooms(cartId, rooms)
    }

    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun submitBooking(bookingContext: BookingContext): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "createShoppingCart")
        return checkoutProvider.submitBooking(bookingContext)
    }

    override suspend fun requestQuote(request: CommitCheckoutRequest): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "commitShoppingCart")
        return checkoutProvider.requestQuote(request)
    }

    override suspend fun updateRoom(
        cartId: String,
        room: AddRoomRequest
    ): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "addRoom")
        return checkoutProvider.updateRoom(cartId, room)
    }

    override suspend fun getCart(cartId: String): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "fetchShoppingCart")
        return checkoutProvider.getCart(cartId)
    }

    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun removeRoom(cartId: String, roomId: String): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "removeRoom")
        return checkoutProvider.removeRoom(cartId, roomId)
    }

    /**
     * Unlike the other calls this returns Unit, so callers get no cart back after deletion.
     */
    override suspend fun deleteCart(cartId: String) {
        Logger2.debugTagged(LOG_TAG, "discardShoppingCarts")
        checkoutProvider.deleteCart(cartId)
    }

    private companion object {
        private const val LOG_TAG = "CheckoutService"
    }
}
