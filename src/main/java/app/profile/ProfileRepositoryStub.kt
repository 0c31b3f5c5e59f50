package app.profile

import app.guestprofile.GuestProfileFlowService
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal open class ProfileRepositoryStub : GuestProfileFlowService {
    /**
     * A new MutableStateFlow is built on each call and no reference to it is kept. Collectors
     * therefore only ever see null, and two calls return two distinct flows.
     */
    override fun profileFlow(): StateFlow<GuestProfile2?> = MutableStateFlow(null)

    override suspend fun getProfile(): GuestProfile2 {
        TODO("Not yet implemented")
    }

    override suspend fun linkMembership(membershipNumber: String) {
        TODO("Not yet implemented")
    }

    override suspend fun updateCompanyInformation(companyInformation: GuestCompanyInformation) {
        TODO("Not yet implemented")
    }

    override suspend fun setPreferredHotel(hotelCode: String) {
        TODO("Not yet implemented")
    }

    override suspend fun updatePaymentCards(paymentCards: List<PaymentCard>) {
        TODO("Not yet implemented")
    }

    override suspend fun updateCommunicationPreferences(
        communicationPreferences: GuestCommunicationPreferences,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun updatePhonePreferences(phonePreferences: GuestPhonePreferences) {
        TODO("Not yet implemented")
    }

    override suspend fun createLoyaltyAccount(request: CreateOnlineAccountRequest) {
        TODO("Not yet implemented")
    }

    override suspend fun updateDevicePreferences(deviceId: String, devicePreferences: GuestMobileDevicePreferences) {
        TODO("Not yet implemented")
    }

    override suspend fun getHotelInfo(hotelCode: String): FavoriteHotelsResponse {
        TODO("Not yet implemented")
    }

    override suspend fun clearProfile() {
        TODO("Not yet implemented")
    }

    /**
     * registerGuest and lookupLoyaltyNumber must return a String, so a subclass that needs them
     * has to override them with a real value.
     */
    override suspend fun registerGuest(request: EnrollLoyaltyAccountRequest): String {
        TODO("Not yet implemented")
    }

    override suspend fun updateLoyaltyPrograms(loyaltyPrograms: UpdateLoyaltyProgramsRequest) {
        TODO("Not yet implemented")
    }

    override suspend fun updateSettings(request: UpdateProfileInfoRequest) {
        TODO("Not yet implemented")
    }

    override suspend fun updateRoomPreferences(roomPreferences: GuestRoomPreferences) {
        TODO("Not yet implemented")
    }

    override suspend fun lookupLoyaltyNumber(): String {
        TODO("Not yet implemented")
    }

    /**
     * There is no profile behind this stub, so there is nothing to fetch again.
     */
    override suspend fun sync() = Unit

    /**
     * close is not a suspend function, unlike most members here. It throws like the others, so
     * closing this stub through the interface fails unless a subclass overrides it.
     */
    override fun close() {
        TODO("Not yet implemented")
    }

}
