/*
 * Holds one checkout session in memory and sends checkout, room and reservation operations to
 * remote services. Mutating calls read the context id from the last stored response, call
 * CheckoutService inside runCatching, and on success replace responseState and, in most cases,
 * push the hold-expiry deadline forward; failures are logged and returned as a failed Result. The
 * checkout, payment, account-status, loading and submitting flows are all mapped from
 * responseState, so they re-emit whenever a call stores a new response or reset clears it.
 * deleteRoom, updateRoom, addRoom, refreshCheckout and cancelBooking need a stored checkout first,
 * which createCheckout or loadRatePlan provide.
 */
package chi.feature.checkout.datamanager

import android.os.SystemClock
import app.booking.api.CheckoutService
import app.booking.api.ReservationService
import app.checkout2.CalendarHelper
import app.checkout2.JsonConverter
import com.drabenix.android.prefs.ConfigPreferences
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androidcommon.util.RatePlanCodes
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.PaymentForm
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.hasOutputInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import java.util.concurrent.TimeUnit

class DefaultBookingDataManager(
    private val checkoutService: CheckoutService,
    private val reservationService: ReservationService,
    private val configPreferences: ConfigPreferences,
) : AbstractCheckoutDataManager() {

    /**
     * Holds the criteria from the latest submitCheckout or createCheckout call, written before the
     * service call so it is set even when that call fails.
     */
    private val pendingCriteria = MutableStateFlow<CheckoutCriteria?>(null)
    /**
     * Single source of session state: null before the first successful create or load and after
     * reset; every success handler overwrites it with the whole server response.
     */
    private val responseState = MutableStateFlow<CheckoutServiceResponse?>(null)

    /**
     * Emits null while no response is stored; getCheckout drops those nulls, so its collectors
     * wait until a response with a checkout arrives.
     */
    private val checkoutFlow = responseState.map { it?.checkout }
    /**
     * Falls back to an empty list both when no response is stored and when the response has no
     * accepted cards, so collectors never see null.
     */
    private val paymentFormsFlow = responseState.map { it?.acceptedPaymentCards ?: emptyList() }
    private val onlineAccountStatusFlow = responseState.map { it?.onlineAccountStatus }
    /**
     * Exposed through isSubmitting; it emits the result of CalendarHelper.hasInvalidLoyaltyAccount
     * for every state, including null.
     */
    private val completedFlow = responseState.map { CalendarHelper.hasInvalidLoyaltyAccount(it) }
    /**
     * Exposed through isLoading; false whenever no response is stored, otherwise true only if the
     * response carries that output info code.
     */
    private val activationFlow = responseState.map {
        it != null && it.hasOutputInfo("SUCCESSFULLY_ACTIVATED_INACTIVE_RADISSON_USER")
    }


    /**
     * Because of filterNotNull, a reset produces no emission here; collectors keep the last
     * checkout until a new one arrives.
     */
    override fun getCheckout(): Flow<Checkout> = checkoutFlow.filterNotNull()
    override fun getPaymentForms(): Flow<List<PaymentForm>> = paymentFormsFlow
    override fun getOnlineAccountStatus(): Flow<OnlineAccountStatus?> = onlineAccountStatusFlow
    override fun isLoading(): Flow<Boolean> = activationFlow
    override fun isSubmitting(): Flow<Boolean> = completedFlow

    // --- Hold expiry tracking ---
    private val lastRefreshTime = MutableStateFlow(0L)

    /**
     * Stores an absolute deadline on the elapsedRealtime clock, which counts from boot and ignores
     * wall-clock changes. Example: at 1,000,000 ms with a 15-minute hold the value becomes
     * 1,000,000 + 900,000 = 1,900,000.
     */
    private fun refreshExpiry() {
        lastRefreshTime.value = SystemClock.elapsedRealtime() +
            TimeUnit.MINUTES.toMillis(configPreferences.configurations.checkoutConfiguration.roomHoldDurationMinutes)
    }

    /**
     * Reads 0 until the first call that refreshes the hold; reset does not clear it.
     */
    override fun observeExpiryTime(): StateFlow<Long> = lastRefreshTime

    override fun observeResponse(): StateFlow<CheckoutServiceResponse?> = responseState

    /**
     * A missing checkout throws IllegalStateException before runCatching, so callers get an
     * exception rather than a failed Result.
     */
    suspend fun deleteRoom(roomIndex: Int): Result<CheckoutServiceResponse> {
        val checkout = responseState.value?.checkout
            ?: error("No current booking context.")

        val result = runCatching {
            // Extra-bed inventory is requested unless RatePlanCodes.isSrdOrPpc matches the plan
            // code; a checkout without a rate plan passes a null code.
            val includeExtraBedInventory = !RatePlanCodes.isSrdOrPpc(checkout.ratePlan?.ratePlanCode)
            checkoutService.deleteRoom(
                contextId = checkout.contextId,
                roomIndex = roomIndex,
                includeExtraBedInventory = includeExtraBedInventory
            )
        }

        // Replacing the whole response makes every derived flow re-emit; the hold timer restarts
        // only after the server accepted the change.
        result.onSuccess {
            responseState.value = it
            refreshExpiry()
        }.onFailure {
            Logger2.debug("BookingRepository", "Failed to delete room", it)
        }

        return result
    }

    /**
     * The startXrt response is returned but not stored, so only the expiry moves; failures are not
     * logged here.
     */
    override suspend fun refreshCheckout(): Result<CheckoutServiceResponse> {
        val checkout = responseState.value?.checkout
            ?: error("No current booking context.")

        return runCatching { checkoutService.startXrt(checkout.contextId) }
            .onSuccess { refreshExpiry() }
    }

    override suspend fun updateRoom(
        roomIndex: Int,
        adults: Int,
        minors: Int,
        extraBed: ExtraBed,
        ageOfMinors: List<Int>
    ): Result<CheckoutServiceResponse> {
        val checkout = responseState.value?.checkout
            ?: error("No current booking context.")

        // NONE is sent to the service as null.
        val extraBedEnumOrNull = if (extraBed == ExtraBed.NONE) null else extraBed
        val result = runCatching {
            val includeExtraBedInventory = !RatePlanCodes.isSrdOrPpc(checkout.ratePlan?.ratePlanCode)
            checkoutService.modifyRoom(
                contextId = checkout.contextId,
                roomIndex = roomIndex,
                adults = adults,
                minors = minors,
                extraBed = extraBedEnumOrNull,
                ageOfMinors = ageOfMinors,
                includeExtraBedInventory = includeExtraBedInventory
            )
        }

        result.onSuccess {
            responseState.value = it
            refreshExpiry()
        }.onFailure {
            Logger2.debug("BookingRepository", "Failed to modify room", it)
        }

        return result
    }

    /**
     * Clears only the response; lastRefreshTime and pendingCriteria keep their values.
     */
    override fun reset() {
        responseState.value = null
    }

    /**
     * Stores the response on success but leaves the hold deadline unchanged, unlike the create and
     * room calls.
     */
    override suspend fun submitCheckout(checkoutCriteria: CheckoutCriteria): Result<CheckoutServiceResponse> {
        pendingCriteria.value = checkoutCriteria

        val result = runCatching {
            checkoutService.suspendCompleteBooking(checkoutCriteria)
        }

        result.onSuccess {
            responseState.value = it
        }.onFailure {
            Logger2.debug("BookingRepository", "Failed to complete checkout", it)
        }

        return result
    }

    /**
     * Needs no stored state; its success sets up the context that the room calls and cancelBooking
     * read.
     */
    override suspend fun createCheckout(checkoutCriteria: CheckoutCriteria): Result<CheckoutServiceResponse> {
        pendingCriteria.value = checkoutCriteria
        val result = runCatching {
            checkoutService.suspendCreateBookingContext(checkoutCriteria)
        }

        result.onSuccess {
            responseState.value = it
            refreshExpiry()

        }.onFailure {
            Logger2.debug("BookingRepository", "Failed to create checkout", it)
        }

        return result
    }

    /**
     * The reservation response is only returned: it is neither stored in responseState nor logged
     * on failure.
     */
    override suspend fun lookupReservation(
        confirmationId: String,
        guestLastName: String
    ): Result<CheckoutServiceResponse> {
        return runCatching {
            reservationService.modifyReservation(
                confirmationId = confirmationId,
                lastName = guestLastName
            )
        }
    }


    override suspend fun addRoom(
        roomCriteria: RoomCriteria,
    ): Result<CheckoutServiceResponse> {
        val checkout = responseState.value?.checkout
            ?: error("No current booking context.")

        val includeExtraBedInventory = !RatePlanCodes.isSrdOrPpc(checkout.ratePlan?.ratePlanCode)
        // Hotel, dates and rate plan are copied from the current checkout, so only the single
        // given room differs from the existing stay.
        val checkoutCriteria =
            RoomStayCriteria().apply {
                hotelId = checkout.hotelId
                checkInDate = checkout.checkInDate
                checkOutDate = checkout.checkOutDate
                ratePlan = checkout.ratePlan
                // The qualifier is needed because the local val shadows the property of the same
                // name inside apply.
                this@apply.includeExtraBedInventory = includeExtraBedInventory
                rooms = listOf(roomCriteria)
            }

        val result = runCatching {
            checkoutService.addRoom(
                contextId = checkout.contextId,
                roomStayCriteria = checkoutCriteria
            )
        }

        result.onSuccess {
            responseState.value = it
            refreshExpiry()
        }.onFailure {
            Logger2.debug("BookingRepository", "Failed to add room", it)
        }

        return result
    }

    /**
     * With no stored checkout this succeeds with an empty response and makes no service call; on
     * success the stored state is left as it was.
     */
    suspend fun deleteBookingContext(): Result<CheckoutServiceResponse> {
        val checkout = responseState.value?.checkout
            ?: return Result.success(CheckoutServiceResponse())

        val result = runCatching {
            checkoutService.deleteCheckout(checkout.contextId)
        }

        result.onFailure {
            Logger2.debug("BookingRepository", "Failed to delete checkout", it)
        }

        return result
    }

    /**
     * Uses the caller's contextId rather than the stored one, so it can load a checkout before any
     * session exists.
     */
    override suspend fun loadRatePlan(
        contextId: String,
        includeExtraBedInventory: Boolean,
        includeReservationQuote: Boolean,
        ratePlanCode: String
    ): Result<CheckoutServiceResponse> {
        val result = runCatching {
            checkoutService.getCheckout(
                contextId = contextId,
                includeExtraBedInventory = includeExtraBedInventory,
                includeReservationQuote = includeReservationQuote,
                ratePlanCode = ratePlanCode
            )
        }

        result.onSuccess {
            responseState.value = it
            refreshExpiry()
        }.onFailure {
            Logger2.debug("BookingRepository", "Failed to retrieve checkout", it)
        }

        return result
    }

    /**
     * Confirmation id and guest last name are required and throw before the request when missing;
     * email may be null.
     */
    override suspend fun cancelBooking(): Result<String> {

        val confirmationId = responseState.value?.checkout?.confirmationId
            ?: error("No current booking context.")

        val lastName = responseState.value?.checkout?.guest?.lastName
            ?: error("No current booking context.")

        val email = responseState.value?.checkout?.guest?.email

        val result = runCatching {
            val cancelReservationResponse =
                reservationService.cancelReservation(
                    confirmationId = confirmationId,
                    lastName = lastName,
                    email = email,
                )
            // A missing cancellation id still counts as success.
            cancelReservationResponse.cancellationId ?: ""
        }

        result.onSuccess { cancelId ->
            responseState.value =
                responseState.value?.let {
                    // The stored checkout is run through JsonConverter.convert, gets the new
                    // cancellationId, and is put into a copy of the response; if the state was
                    // reset meanwhile it stays null.
                    val checkout = JsonConverter.convert(it.checkout, Checkout::class.java)
                    checkout.cancellationId = cancelId
                    it.copy(checkout = checkout)
                }
        }

        return result
    }
}
