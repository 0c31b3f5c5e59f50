package chi.feature.checkout.datamanager

import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.PaymentForm
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds a checkout transaction and the operations that act on it.
 */
interface CheckoutDataManager {
    /**
     * Create a new checkout transaction
     * @param checkoutCriteria the criteria used to generate the checkout transaction
     * @return a Result object containing a CheckoutServiceResponse object
     */
    suspend fun createCheckout(checkoutCriteria: CheckoutCriteria): Result<CheckoutServiceResponse>

    /**
     * Update checkout
     * @param checkoutCriteria the criteria used to update the current checkout transaction
     * @return a Result object containing a CheckoutServiceResponse object
     */
    suspend fun updateCheckout(checkoutCriteria: CheckoutCriteria): Result<CheckoutServiceResponse>

    /**
     * Used to refresh the checkout.
     * @return the refreshed CheckoutServiceResponse
     */
    suspend fun refreshCheckout(): Result<CheckoutServiceResponse>

    /**
     * Select a room
     * @param roomIndex the index of the room to select
     * @return a Result object containing a CheckoutServiceResponse
     */
    suspend fun selectRoom(roomIndex: Int): Result<CheckoutServiceResponse>

    /**
     * Update a room
     * @param roomIndex the index of the room to update
     * @param adults the number of adults in the room
     * @param minors the number of minors in the room
     * @param extraBed the extra bed for the room
     * @param ageOfMinors the ages of the minors
     * @return a Result object containing a CheckoutServiceResponse
     */
    suspend fun updateRoom(roomIndex: Int,
                           adults: Int,
                           minors: Int,
                           extraBed: ExtraBed,
                           ageOfMinors: List<Int>): Result<CheckoutServiceResponse>

    /**
     * Add a room to the checkout transaction
     * @param roomCriteria the criteria used to generate a new room
     * @return a Result object containing a CheckoutServiceResponse object
     */
    suspend fun addRoom(roomCriteria: RoomCriteria): Result<CheckoutServiceResponse>

    /**
     * Retrieve a reservation given a confirmation id and guest lastname
     * @param confirmationId the confirmation id
     * @param guestLastName the guest's last name
     * @return a Result object containing a CheckoutServiceResponse object
     */
    suspend fun lookupReservation(confirmationId: String,
                                  guestLastName: String): Result<CheckoutServiceResponse>

    /**
     * Submit the checkout transaction
     * @param checkoutCriteria the guest, payment and enrollment details the booking is made with
     * @return a Result object containing a CheckoutServiceResponse object
     */
    suspend fun submitCheckout(checkoutCriteria: CheckoutCriteria): Result<CheckoutServiceResponse>

    /**
     * Cancel the booked reservation of the current checkout transaction
     * @return a Result object containing the cancellation id
     */
    suspend fun cancelBooking(): Result<String>

    /**
     * Reset the current checkout transaction.
     */
    fun reset()

    /**
     * Checkout object observable
     * @return a flow to the checkout object
     */
    fun getCheckout(): Flow<Checkout>

    /**
     * Both getters return a Flow, so a collector gets nothing until the implementation emits.
     * Unlike the StateFlow getters below, there is no current value to read first.
     */
    fun isLoading(): Flow<Boolean>
    fun isSubmitting(): Flow<Boolean>
    /**
     * Failures from the calls above are reported through their Result. These flows carry only
     * state.
     */
    fun getPaymentForms(): Flow<List<PaymentForm>>
    fun getOnlineAccountStatus(): Flow<OnlineAccountStatus?>

    /**
     * The context id is passed in explicitly rather than read from the current transaction.
     * Callers usually get it first from fetchContextId. A failed fetch arrives as a Result failure
     * and should not be passed on here.
     */
    suspend fun loadRatePlan(contextId: String,
                             includeExtraBedInventory: Boolean,
                             includeReservationQuote: Boolean,
                             ratePlanCode: String): Result<CheckoutServiceResponse>

    suspend fun fetchContextId(): Result<String>
    /**
     * Both return StateFlow, so they always hold a value readable through value without
     * collecting. The response flow holds null until the first response exists.
     */
    fun observeExpiryTime(): StateFlow<Long>
    fun observeResponse(): StateFlow<CheckoutServiceResponse?>
}
