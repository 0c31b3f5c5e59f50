package app.guestprofile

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
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.provider.webapi.exception.WebApiException
import chi.mobile.service.base.exception.ServiceException

import kotlinx.coroutines.flow.StateFlow

/**
 * Profile calls plus profileFlow and close. This is the type the Koin module binds.
 */
interface GuestProfileFlowService {
  /**
   * Updates the profile with new information
   */
  suspend fun updateSettings(request: UpdateProfileInfoRequest)
  /**
   * Updates the preferences of the given device.
   */
  suspend fun updateDevicePreferences(
    deviceId: String,
    devicePreferences: GuestMobileDevicePreferences
  )

  /**
   * Updates company information.
   */
  suspend fun updateCompanyInformation(companyInformation: GuestCompanyInformation)

  /**
   * Updates the payment cards of a guest profile.
   */
  suspend fun updatePaymentCards(paymentCards: List<PaymentCard>)

  /**
   * Updates the room preferences.
   */
  suspend fun updateRoomPreferences(roomPreferences: GuestRoomPreferences)

  /**
   * Updates the communication preferences.
   */
  suspend fun updateCommunicationPreferences(communicationPreferences: GuestCommunicationPreferences)

  /**
   * Updates the phone preferences.
   */
  suspend fun updatePhonePreferences(phonePreferences: GuestPhonePreferences)

  /**
   * Create an online account for guest profile
   */
  suspend fun createLoyaltyAccount(request: CreateOnlineAccountRequest)

  /**
   * Gets the profile
   */
  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.ServiceUnavailable::class
  )
  /**
   * Like GuestProfileService.getProfile, this may fail with either a MiriVex or a WebApi exception.
   */
  suspend fun getProfile() : GuestProfile2

  /**
   * Fetch the flow associated with the profile.
   */
  fun profileFlow() : StateFlow<GuestProfile2?>

  /**
   * Fetches the profile again and publishes it to [profileFlow]; the app calls it after a legacy
   * service call changed the profile on the server.
   */
  suspend fun sync()

  /**
   * Set a preferred hotel by code.
   */
  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
  suspend fun setPreferredHotel(hotelCode: String)

  /**
   * Register a guest
   */
  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.ServiceUnavailable::class,
    ServiceException::class
  )
  /**
   * Declares the broader ServiceException rather than the email and account-exists exceptions
   * listed in GuestProfileService.
   */
  suspend fun registerGuest(request: EnrollLoyaltyAccountRequest): String

  /**
   * Update the list of loyalty programs for a guest
   */
  suspend fun updateLoyaltyPrograms(loyaltyPrograms: UpdateLoyaltyProgramsRequest)

  /**
   * Looks up the loyalty number
   */
  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.ServiceUnavailable::class
  )
  /**
   * Unlike GuestProfileService.lookupLoyaltyNumber, this takes no account number, and the result
   * may be null.
   */
  suspend fun lookupLoyaltyNumber() : String?

  /**
   * Links an existing profile with a membership
   */
  suspend fun linkMembership(membershipNumber: String)

  /**
   * Returns favorite hotel info for the given hotel code
   */
  suspend fun getHotelInfo(hotelCode: String): FavoriteHotelsResponse

  /**
   * Clears out the entire profile
   */
  suspend fun clearProfile()

  /**
   * The module binds this as a Koin single, so closing it affects every consumer sharing that
   * instance.
   */
  fun close()
}
