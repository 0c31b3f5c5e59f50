package app.graphql.model

import app.mutation.adapter.UpdateProfileInfoDataAdapter
import app.mutation.adapter.UpdateProfileInfoVariablesAdapter
import adapters2.GuestProfileDetails
import java.io.IOException
import qx.a_2
import qx.b_2
import qx.k_2
import qx.v_2
import qx.y_2
import booking.request.UpdateProfileInfoRequest
import ux.g_2

/**
 * GraphQL mutation that updates the guest's profile info.
 */
data class UpdateProfileMutation (
  val request: UpdateProfileInfoRequest
) : v_2<UpdateProfileMutation.Data> {
  companion object {
    fun queryText(): String = "mutation UpdateProfile(\$request: UpdateProfileInfoRequest!) { updateProfileInfo(updateProfileInfoRequest: \$request) { __typename ...GuestProfileDetails } }  fragment GuestProfileDetails on GuestProfile { guestId title firstName middleName lastName email otherEmails emailTaken expirationMonth expirationYear address { line1 line2 line3 city subdivision county postalCode country addressType } otherAddresses { line1 line2 line3 city subdivision county postalCode country addressType } homePhone mobilePhones { number preferences { sendMarketingSMS sendReservationSMS sendHotelTypeSMS sendChoicePrivilegesSMS } } otherPhones paymentCards { cardName cardProductType cardType creditCardNumber expirationDate expirationMonth expirationYear signupDate preferredCard valid } hasBarclaysCard barclaysEligible hasTellenixCard tellenixProductTypes loyaltyAccounts { guestId loyaltyProgramId loyaltyAccountNumber accountBalance accountBalanceUnits accountStatus eliteLevel eliteLevelAcquiredDate eliteLevelStartDate eliteLevelEndDate enrollmentDate memberSince sendEnrollmentSource statementDeliveryPreference statementDeliverySendEmailNotification } loyaltyProgramId loyaltyAccountNumber choicePrivilegeProgramId choicePrivilegeAccountNumber choicePrivilegesLanguagePreference hashedCpId aaaNumber username mfaData { factors { id type data status } verified } clientId companyName eligibleForDGC eligibleForPGC favoriteHotels mobileDevices { deviceId address name preferences { sendMarketingPushNotification sendReservationPushNotification } } onlineAccountStatus pointsPlusCashAccountStatus { statusCode } bedPreference smokingPreference roomLocationPreference numberOfBedsPreference numberOfChildrenPreference privacySegmentId sendEmail sendNewsletterEmail sendPartnerEmail sendPromotionalEmail sendStatementEmail sendSurveyEmail sendDirectMail partnerShare birthdayDay birthdayMonth profileExists eligibleForDGC eligibleForPGC pointsPlusCashAccountStatus { statusCode } yearToDateEliteNights yearToDateEliteQualifyingPoints loyaltyAccountForfeitureDate userEliteLevel { currentLevel nextLevelInfo { name requiredNights nightsRemaining requiredPoints pointsRemaining progressPercentage } } allEliteLevels { eliteLevels { name minimumNightsRequired minimumPointsRequired } } personalizations smbParticipant }"
  }
  /**
   * The property follows the root field updateProfileInfo, not the operation name UpdateProfile.
   * It is nullable, so callers must check for null before reading the profile.
   */
  data class Data(
    val updateProfileInfo: UpdateProfileInfo?
  ) : y_2.a_2
  /**
   * Carries __typename, which the query requests explicitly beside the fragment, and the
   * GuestProfileDetails fragment fields. Both are declared non-null.
   */
  data class UpdateProfileInfo(
    val __typename: String,
    val guestProfileDetails: GuestProfileDetails
  )
  override fun b(): String = "6d8bb20d74f0b5b93424b44d85deadb83f4228f98fee1893028f32d5f175b127"
  override fun c(): String = UpdateProfileMutation.queryText()
  /**
   * Must equal the operation name declared in queryText(), which differs from the root field name.
   */
  override fun name(): String = "UpdateProfile"
  /**
   * IOException from writing propagates to the caller, and the annotation exposes it to Java
   * callers as a checked exception.
   */
  @Throws(IOException::class)
  override fun d(
    writer: g_2,
    customScalarAdapters: k_2,
    withDefaultValues: Boolean
  ) : Unit = UpdateProfileInfoVariablesAdapter.writeData(writer, this, customScalarAdapters, withDefaultValues)
  // wraps the response data adapter
  override fun a(): a_2<UpdateProfileMutation.Data> = b_2.d(UpdateProfileInfoDataAdapter, false, 1, null)
}
