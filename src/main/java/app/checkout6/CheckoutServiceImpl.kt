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
 * Every method logs its name under LOG_TAG, then delegates unchanged to checkoutProvider; results
 * and exceptions from the provider pass straight through.
 */
internal class CheckoutServiceImpl(private val checkoutProvider: CartApi) : CartApiFallback {
    override suspend fun updateRoom(cartId: String, room: UpdateRoomRequest): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "updateRoom")
        return checkoutProvider.updateRoom(cartId, room)
    }

    override suspend fun updateRooms(cartId: String, rooms: UpdateRoomsRequest): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "updateRooms")
        return checkoutProvider.updateRooms(cartId, rooms)
    }

    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun createShoppingCart(bookingContext: BookingContext): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "createShoppingCart")
        return checkoutProvider.createShoppingCart(bookingContext)
    }

    override suspend fun commitShoppingCart(request: CommitCheckoutRequest): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "commitShoppingCart")
        return checkoutProvider.commitShoppingCart(request)
    }

    override suspend fun addRoom(
        cartId: String,
        room: AddRoomRequest
    ): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "addRoom")
        return checkoutProvider.addRoom(cartId, room)
    }

    override suspend fun fetchShoppingCart(cartId: String): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "fetchShoppingCart")
        return checkoutProvider.fetchShoppingCart(cartId)
    }

    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun removeRoom(cartId: String, roomId: String): ShoppingCart {
        Logger2.debugTagged(LOG_TAG, "removeRoom")
        return checkoutProvider.removeRoom(cartId, roomId)
    }

    /**
     * Returns nothing, so callers learn of a failed discard only through an exception from the
     * provider.
     */
    override suspend fun discardShoppingCarts(cartId: String) {
        Logger2.debugTagged(LOG_TAG, "discardShoppingCarts")
        checkoutProvider.discardShoppingCarts(cartId)
    }

    private companion object {
        /**
         * All debug lines here share this tag; renaming it changes how these entries are filtered.
         */
        private const val LOG_TAG = "CheckoutService"
    }
}
