/*
 * Provides a shared base class for checkout data managers. It gives bodies to part of the
 * CheckoutDataManager contract, so a subclass only overrides the operations it handles.
 * cancelBooking reports its outcome through the returned Result rather than by throwing. A caller
 * therefore reads the failure and its UnsupportedOperationException message from the Result.
 */
package chi.feature.checkout.datamanager

import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse

/**
 * Because the class is abstract, it leaves eight members to subclasses: updateRoom, getCheckout,
 * isLoading, isSubmitting, getPaymentForms, getOnlineAccountStatus, observeExpiryTime and
 * observeResponse. The compiler rejects any concrete subclass that does not define all of them.
 */
abstract class AbstractCheckoutDataManager : CheckoutDataManager {
    override suspend fun createCheckout(checkoutCriteria: CheckoutCriteria): Result<CheckoutServiceResponse> {
        TODO("Not yet implemented.")
    }

    override suspend fun updateCheckout(checkoutCriteria: CheckoutCriteria): Result<CheckoutServiceResponse> {
        TODO("Not yet implemented.")
    }

    override suspend fun refreshCheckout(): Result<CheckoutServiceResponse> {
        TODO("Not yet implemented.")
    }

    override suspend fun selectRoom(roomIndex: Int): Result<CheckoutServiceResponse> {
        TODO("Not yet implemented.")
    }

    override suspend fun lookupReservation(
        confirmationId: String,
        guestLastName: String,
    ): Result<CheckoutServiceResponse> {
        TODO("Not yet implemented.")
    }

    override suspend fun addRoom(roomCriteria: RoomCriteria): Result<CheckoutServiceResponse> {
        TODO("Not yet implemented.")
    }

    override suspend fun submitCheckout(checkoutCriteria: CheckoutCriteria): Result<CheckoutServiceResponse> {
        TODO("Not yet implemented.")
    }

    /**
     * A data manager without a booked reservation has nothing to cancel, so the call fails.
     */
    override suspend fun cancelBooking(): Result<String> =
        Result.failure(UnsupportedOperationException("No booked reservation to cancel."))

    override suspend fun loadRatePlan(
        contextId: String,
        includeExtraBedInventory: Boolean,
        includeReservationQuote: Boolean,
        ratePlanCode: String,
    ): Result<CheckoutServiceResponse> {
        TODO("Not yet implemented.")
    }

    override suspend fun fetchContextId(): Result<String> {
        TODO("Not yet implemented.")
    }

    override fun reset() {
        TODO("Not yet implemented")
    }
}
