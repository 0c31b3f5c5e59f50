package guestprofile

import auth.CredentialsRepository
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.base.exception.ServiceException
import chi.mobile.service.guestprofile.exception.EmailUnavailableException
import chi.mobile.service.guestprofile.exception.LoyaltyAccountExistsException
import chi.mobile.service.guestprofile.exception.LoyaltyAccountNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger2
import app.guestprofile2.CreateOnlineAccountRequest
import app.guestprofile2.GuestMobileDevicePreferences
import app.guestprofile2.EnrollLoyaltyAccountRequest
import app.guestprofile2.FavoriteHotelsResponse
import app.guestprofile2.GuestCommunicationPreferences
import app.guestprofile2.GuestCompanyInformation
import app.guestprofile2.GuestPhonePreferences
import app.guestprofile2.GuestProfile2
import app.guestprofile2.GuestRoomPreferences
import app.guestprofile2.UpdateLoyaltyProgramsRequest
import app.guestprofile2.UpdateProfileInfoRequest
import chi.mobile.model.PaymentCard
import app.guestprofile.GuestProfileFlowService
import app.guestprofile.GuestProfileService
import trace.TracedFlag
import trace.newTracedFlag

/**
 * A [GuestProfileFlowService] that encapsulates a guest profile created by an external
 * 'guest profile' service ([miriVexProvider] and [webApiProvider]). The guest profile
 * is available via a [StateFlow] that's synced with changes after the underlying service has handled
 * a write transaction successfully.
 */
class ActualGuestProfileService(
    private val webApiProvider: GuestProfileService,
    private val miriVexProvider: GuestProfileService,
    private val authorizationProvider: CredentialsRepository,
) : GuestProfileFlowService {
    /**
     * SupervisorJob keeps one failed child, such as a background refresh, from cancelling the
     * scope and with it the token collector started in init.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Null until the first successful fetch, and again whenever the token becomes null or empty.
     */
    private val mutableGuestProfile: MutableStateFlow<GuestProfile2?> = MutableStateFlow(null)

    /**
     * The [GuestProfile2] as a 'state flow'.
     */
    private val guestProfile: StateFlow<GuestProfile2?> = mutableGuestProfile.asStateFlow()

    private val syncInProgress: TracedFlag = newTracedFlag(false)

    /**
     * Indicates whether a [getProfile] call is in progress.
     */
    private val isSyncInProgress: Boolean get() = syncInProgress.getValue()

    /**
     * Keeps the guest profile in line with the authorization token: whenever the token changes the profile is
     * cleared (no token) or fetched again.
     */
    init {
        scope.launch {
            // collectLatest cancels a fetch still running for the previous token when a new token
            // arrives, so a stale profile is not written after a token change.
            authorizationProvider.tokenFlow().collectLatest { token ->
                when {
                    // No token: there's no guest profile.
                    token.isNullOrEmpty() -> {
                        mutableGuestProfile.value = null
                    }
                    // Refresh the guest profile by retrieving the current data from the DX API.
                    else -> {
                        // Catching here keeps the collector alive for later tokens; on failure the
                        // previous profile value stays in the flow.
                        try {
                            mutableGuestProfile.value = getProfile()
                        } catch (e: Exception) {
                            Logger2.errorWithThrowable("GuestProfileService", "Failed to get guest profile.", e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the guest profile, unless a fetch is already in progress.
     */
    private suspend fun refreshGuestProfileSync() {
        // A fetch is already running and will publish its own result, so this call returns without
        // a second request and without waiting for that fetch.
        if (isSyncInProgress) return

        // Failures are logged, not thrown, so a write that succeeded on the DX API is not reported
        // as failed just because the follow-up fetch failed.
        try {
            mutableGuestProfile.value = getProfile()
        } catch (e: Exception) {
            Logger2.errorWithThrowable("GuestProfileService", "Failed to get guest profile.", e)
        }
    }

    private fun setSyncInProgress(value: Boolean) {
        syncInProgress.setValue(value)
    }

    /**
     * Get the guest profile from the DX API, flagging a sync as in progress meanwhile.
     */
    override suspend fun getProfile(): GuestProfile2 {
        // The flag is cleared in finally, so success, failure and cancellation all reset it.
        setSyncInProgress(true)
        try {
            return miriVexProvider.getProfile()
        } finally {
            setSyncInProgress(false)
        }
    }

    override suspend fun linkMembership(membershipNumber: String) {
        try {
            // Invoke the DX API to link a membership number to an existing guest profile.
            miriVexProvider.linkMembership(membershipNumber)
            // Refresh the encapsulated guest profile.
            refreshGuestProfileSync()
        } catch (e: Exception) {
            throw ServiceException.fromCause(e)
        }
    }

    override suspend fun updateCompanyInformation(companyInformation: GuestCompanyInformation) {
        try {
            // Invoke the DX API to update a guest company information for an existing guest profile.
            miriVexProvider.updateCompanyInformation(companyInformation)
            // Refresh the encapsulated guest profile.
            refreshGuestProfileSync()
        } catch (e: Exception) {
            throw ServiceException.fromCause(e)
        }
    }

    /**
     * Errors from the DX API reach the caller unwrapped here. The refresh runs in the background,
     * so the flow may still hold the old profile when this returns.
     */
    override suspend fun setPreferredHotel(hotelCode: String) {
        // Invoke the DX API to remove a favorite hotel from the guest profile.
        miriVexProvider.setPreferredHotel(hotelCode)
        // Refresh the encapsulated guest profile.
        refreshGuestProfile()
    }

    /**
     * Unlike the other wrapped methods, a ServiceException passes through as is instead of being
     * wrapped again.
     */
    override suspend fun updatePaymentCards(paymentCards: List<PaymentCard>) {
        try {
            // Invoke the DX API to update payment cards for an existing guest profile.
            miriVexProvider.updatePaymentCards(paymentCards)
            // Refresh the encapsulated guest profile.
            refreshGuestProfileSync()
        } catch (e: ServiceException) {
            throw e
        } catch (e: Exception) {
            throw ServiceException.fromCause(e)
        }
    }

    override suspend fun updateCommunicationPreferences(communicationPreferences: GuestCommunicationPreferences) {
        try {
            // Invoke the DX API to update communication preferences for an existing guest profile.
            miriVexProvider.updateCommunicationPreferences(communicationPreferences)
            // Refresh the encapsulated guest profile.
            refreshGuestProfile()
        } catch (e: Exception) {
            throw ServiceException.fromCause(e)
        }
    }

    override suspend fun updatePhonePreferences(phonePreferences: GuestPhonePreferences) {
        try {
            // Invoke the DX API to update phone preferences for an existing guest profile.
            miriVexProvider.updatePhonePreferences(phonePreferences)
            // Refresh the encapsulated guest profile.
            refreshGuestProfile()
        } catch (e: Exception) {
            throw ServiceException.fromCause(e)
        }
    }

    /**
     * No profile refresh follows account creation.
     */
    override suspend fun createLoyaltyAccount(request: CreateOnlineAccountRequest) {
        try {
            // Invoke the DX API to create an online loyalty account for an existing guest profile.
            miriVexProvider.createLoyaltyAccount(request)
        } catch (e: MiriVexException.NotFound) {
            // A not-found response from the DX API is reported to the caller as a missing loyalty
            // account.
            throw LoyaltyAccountNotFoundException(cause = e)
        } catch (e: LoyaltyAccountExistsException) {
            throw e
        } catch (e: Exception) {
            throw ServiceException.fromCause(e)
        }
    }

    override suspend fun updateDevicePreferences(
        deviceId: String,
        devicePreferences: GuestMobileDevicePreferences,
    ) {
        try {
            // Invoke the DX API to update the push preferences of a device for an existing guest profile.
            miriVexProvider.updateDevicePreferences(deviceId, devicePreferences)
            // Refresh the encapsulated guest profile.
            refreshGuestProfile()
        } catch (e: Exception) {
            throw ServiceException.fromCause(e)
        }
    }

    override fun profileFlow() = guestProfile

    /**
     * The response is returned as soon as the write completes; the refresh is only launched and
     * may finish later.
     */
    override suspend fun getHotelInfo(hotelCode: String): FavoriteHotelsResponse {
        return miriVexProvider.getHotelInfo(hotelCode).also {
            refreshGuestProfile()
        }
    }

    override suspend fun clearProfile() {
        try {
            // Invoke the DX API to register the device.
            miriVexProvider.clearProfile()
            // Refresh the encapsulated guest profile.
            refreshGuestProfileSync()
        } catch (e: Exception) {
            throw ServiceException.fromCause(e)
        }
    }

    override suspend fun registerGuest(request: EnrollLoyaltyAccountRequest): String {
        try {
            return miriVexProvider.registerGuest(request)
        } catch (e: Exception) {
            // These two pass through unchanged so callers can tell them apart from a generic
            // ServiceException. No profile refresh follows enrolment.
            when (e) {
                is LoyaltyAccountExistsException -> throw e
                is EmailUnavailableException -> throw e
                else -> throw ServiceException.fromCause(e)
            }
        }
    }

    override suspend fun updateLoyaltyPrograms(loyaltyPrograms: UpdateLoyaltyProgramsRequest) {
        try {
            // Invoke the DX API to update loyalty programs for an existing guest profile.
            miriVexProvider.updateLoyaltyPrograms(loyaltyPrograms)
            // Refresh the encapsulated guest profile.
            refreshGuestProfileSync()
        } catch (e: Exception) {
            throw ServiceException.fromCause(e)
        }
    }

    override suspend fun updateSettings(request: UpdateProfileInfoRequest) {
        try {
            // Invoke the DX API to update an existing guest profile.
            miriVexProvider.updateSettings(request)
            // Refresh the encapsulated guest profile.
            refreshGuestProfileSync()
        } catch (e: Exception) {
            throw ServiceException.fromCause(e)
        }
    }

    /**
     * Errors are not wrapped here, and the caller waits for the refresh.
     */
    override suspend fun updateRoomPreferences(roomPreferences: GuestRoomPreferences) {
        miriVexProvider.updateRoomPreferences(roomPreferences)
        // Refresh the encapsulated guest profile.
        refreshGuestProfileSync()
    }

    override suspend fun lookupLoyaltyNumber(): String? {
        // Uses the cached profile, not a fresh fetch. An empty string is returned when there is no
        // profile, no loyalty account number, or the lookup yields null.
        val loyaltyAccountNumber = guestProfile.value?.loyaltyAccountNumber ?: return ""
        return webApiProvider.lookupLoyaltyNumber(loyaltyAccountNumber) ?: ""
    }

    /**
     * Waits for the refresh, unlike [refreshGuestProfile]; a fetch already in progress is not
     * repeated.
     */
    override suspend fun sync() {
        refreshGuestProfileSync()
    }

    fun refreshGuestProfile() {
        // Fire-and-forget: this can be called from non-suspending code and returns before the
        // fetch completes.
        scope.launch {
            refreshGuestProfileSync()
        }
    }

    /**
     * Stops the token collector and any refresh still running; the shared instance publishes no
     * further profile after this.
     */
    override fun close() {
        scope.cancel()
    }

    companion object
}
