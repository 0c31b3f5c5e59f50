/*
 * Declares suspend calls that read, update, register and clear a guest profile, each returning its
 * result directly with no profile flow. Every method except getHotelInfo and updateRoomPreferences
 * carries @Throws, which on the JVM becomes the method's throws clause. Most methods declare only
 * MiriVex exceptions. getProfile, registerGuest and lookupLoyaltyNumber also declare WebApi ones.
 * Unlike GuestProfileFlowService, it has no profileFlow, sync or close.
 */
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
import chi.mobile.service.guestprofile.exception.EmailUnavailableException
import chi.mobile.service.guestprofile.exception.LoyaltyAccountExistsException

interface GuestProfileService {
  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.ServiceUnavailable::class
  )
  /**
   * Both backends are declared, so a failure may arrive as either a MiriVex or a WebApi exception.
   */
  suspend fun getProfile() : GuestProfile2
  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
  suspend fun linkMembership(membershipNumber: String)
  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
  suspend fun updateCompanyInformation(companyInformation: GuestCompanyInformation)
  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
  suspend fun setPreferredHotel(hotelCode: String)
  /**
   * Among the update calls, only this one also declares the general ServiceException.
   */
  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class, ServiceException::class)
  suspend fun updatePaymentCards(paymentCards: List<PaymentCard>)
  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
  suspend fun updateCommunicationPreferences(communicationPreferences: GuestCommunicationPreferences)
  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
  suspend fun updatePhonePreferences(phonePreferences: GuestPhonePreferences)
  /**
   * BadRequest is not declared here, but an account that already exists is declared as its own
   * exception type.
   */
  @Throws(MiriVexException.ServiceUnavailable::class, LoyaltyAccountExistsException::class)
  suspend fun createLoyaltyAccount(request: CreateOnlineAccountRequest)
  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
  suspend fun updateDevicePreferences(
      deviceId: String,
      devicePreferences: GuestMobileDevicePreferences
  )
  suspend fun getHotelInfo(hotelCode: String): FavoriteHotelsResponse
  @Throws(MiriVexException.ServiceUnavailable::class)
  suspend fun clearProfile()
  /**
   * Declares email-unavailable and loyalty-account-exists exceptions, where
   * GuestProfileFlowService.registerGuest declares ServiceException instead. It returns a String
   * on success.
   */
  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.ServiceUnavailable::class,
    EmailUnavailableException::class,
    LoyaltyAccountExistsException::class
  )
  suspend fun registerGuest(request: EnrollLoyaltyAccountRequest): String
  /**
   * Declares only ServiceUnavailable, the same as clearProfile.
   */
  @Throws(MiriVexException.ServiceUnavailable::class)
  suspend fun updateLoyaltyPrograms(loyaltyPrograms: UpdateLoyaltyProgramsRequest)
  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
  suspend fun updateSettings(request: UpdateProfileInfoRequest)
  /**
   * Declares no exceptions, and its parameter is named guestRoomPreferences rather than
   * roomPreferences as in the flow service.
   */
  suspend fun updateRoomPreferences(guestRoomPreferences: GuestRoomPreferences)
  /**
   * Takes the loyalty account number as input, unlike the parameterless
   * GuestProfileFlowService.lookupLoyaltyNumber. The result is nullable.
   */
  @Throws(
    MiriVexException.BadRequest::class,
    MiriVexException.ServiceUnavailable::class,
    WebApiException.BadRequest::class,
    WebApiException.ServiceUnavailable::class
  )
  suspend fun lookupLoyaltyNumber(loyaltyAccountNumber: String) : String?
}
