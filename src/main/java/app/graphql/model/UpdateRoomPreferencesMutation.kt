package app.graphql.model

import app.mutation.adapter.UpdateRoomPreferencesDataAdapter
import app.mutation.adapter.UpdateRoomPreferencesVariablesAdapter
import adapters2.GuestProfileDetails
import java.io.IOException
import qx.a_2
import qx.b_2
import qx.k_2
import qx.v_2
import qx.y_2
import booking.request.UpdateRoomPreferencesRequest
import ux.g_2

/**
 * GraphQL mutation that updates the guest's room preferences.
 */
data class UpdateRoomPreferencesMutation (
  val updateRoomPreferencesRequest: UpdateRoomPreferencesRequest
) : v_2<UpdateRoomPreferencesMutation.Data> {
  /**
   * queryText() reads no instance state, so every instance shares the same text and only
   * updateRoomPreferencesRequest differs.
   */
  companion object {
    /**
     * The \$ escapes stop Kotlin from interpolating. The variable and the argument share the name
     * updateRoomPreferencesRequest, and the variable is declared non-null to match the non-null
     * property. The preferences object travels as a variable and never becomes part of this text.
     */
    fun queryText(): String = "mutation UpdateRoomPreferences(\$updateRoomPreferencesRequest: UpdateRoomPreferencesRequest!) { updateRoomPreferences(updateRoomPreferencesRequest: \$updateRoomPreferencesRequest) { __typename ...GuestProfileDetails } }  fragment GuestProfileDetails on GuestProfile { guestId title firstName middleName lastName email otherEmails emailTaken expirationMonth expirationYear address { line1 line2 line3 city subdivision county postalCode country addressType } otherAddresses { line1 line2 line3 city subdivision county postalCode country addressType } homePhone mobilePhones { number preferences { sendMarketingSMS sendReservationSMS sendHotelTypeSMS sendChoicePrivilegesSMS } } otherPhones paymentCards { cardName cardProductType cardType creditCardNumber expirationDate expirationMonth expirationYear signupDate preferredCard valid } hasBarclaysCard barclaysEligible hasTellenixCard tellenixProductTypes loyaltyAccounts { guestId loyaltyProgramId loyaltyAccountNumber accountBalance accountBalanceUnits accountStatus eliteLevel eliteLevelAcquiredDate eliteLevelStartDate eliteLevelEndDate enrollmentDate memberSince sendEnrollmentSource statementDeliveryPreference statementDeliverySendEmailNotification } loyaltyProgramId loyaltyAccountNumber choicePrivilegeProgramId choicePrivilegeAccountNumber choicePrivilegesLanguagePreference hashedCpId aaaNumber username mfaData { factors { id type data status } verified } clientId companyName eligibleForDGC eligibleForPGC favoriteHotels mobileDevices { deviceId address name preferences { sendMarketingPushNotification sendReservationPushNotification } } onlineAccountStatus pointsPlusCashAccountStatus { statusCode } bedPreference smokingPreference roomLocationPreference numberOfBedsPreference numberOfChildrenPreference privacySegmentId sendEmail sendNewsletterEmail sendPartnerEmail sendPromotionalEmail sendStatementEmail sendSurveyEmail sendDirectMail partnerShare birthdayDay birthdayMonth profileExists eligibleForDGC eligibleForPGC pointsPlusCashAccountStatus { statusCode } yearToDateEliteNights yearToDateEliteQualifyingPoints loyaltyAccountForfeitureDate userEliteLevel { currentLevel nextLevelInfo { name requiredNights nightsRemaining requiredPoints pointsRemaining progressPercentage } } allEliteLevels { eliteLevels { name minimumNightsRequired minimumPointsRequired } } personalizations smbParticipant }"
  }
  /**
   * Nullable, so callers must check for null before using the returned profile. The property name
   * mirrors the updateRoomPreferences root field selected in the query.
   */
  data class Data(
    val updateRoomPreferences: UpdateRoomPreferences?
  ) : y_2.a_2
  /**
   * Holds __typename, requested explicitly in the query, together with the GuestProfileDetails
   * fragment fields. Neither is nullable here.
   */
  data class UpdateRoomPreferences(
    val __typename: String,
    val guestProfileDetails: GuestProfileDetails
  )
  override fun b(): String = "ebb9d6db477676f506d62d5a683d76bdad490fb22110ac81ab4f1c96700f9620"
  override fun c(): String = UpdateRoomPreferencesMutation.queryText()
  /**
   * Must equal the operation name declared in queryText().
   */
  override fun name(): String = "UpdateRoomPreferences"
  /**
   * IOException raised while writing propagates to the caller, and the annotation makes it a
   * declared checked exception for Java callers.
   */
  @Throws(IOException::class)
  override fun d(
    writer: g_2,
    customScalarAdapters: k_2,
    withDefaultValues: Boolean
  ) : Unit = UpdateRoomPreferencesVariablesAdapter.writeData(writer, this, customScalarAdapters, withDefaultValues)
  // wraps the response data adapter
  override fun a(): a_2<UpdateRoomPreferencesMutation.Data> =
      b_2.d(UpdateRoomPreferencesDataAdapter, false, 1, null)
}
