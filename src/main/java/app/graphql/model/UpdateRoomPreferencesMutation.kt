/*
 * Builds the Apollo description of the room-preferences mutation, whose one variable is an
 * UpdateRoomPreferencesRequest input object. The runtime asks serializeVariables to write that
 * request, sends the document from queryText, and decodes the reply with adapter(). The result is
 * a Data whose nullable updateRoomPreferences field carries the __typename and the guest profile
 * fragment. The request travels under the variable name updateRoomPreferencesRequest, the same
 * name as the field argument it feeds.
 */
package app.graphql.model

import app.mutation.adapter.UpdateRoomPreferencesDataAdapter
import app.mutation.adapter.UpdateRoomPreferencesVariablesAdapter
import adapters2.GuestProfileDetails
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import booking.request.UpdateRoomPreferencesRequest
import com.apollographql.apollo.api.json.JsonWriter

/**
 * GraphQL mutation that updates the guest's room preferences.
 */
data class UpdateRoomPreferencesMutation (
  val updateRoomPreferencesRequest: UpdateRoomPreferencesRequest
) : Mutation<UpdateRoomPreferencesMutation.Data> {
  /**
   * Companion so the document text can be read without building a mutation instance.
   */
  companion object {
    /**
     * The operation selects __typename plus the GuestProfileDetails spread, and the fragment is
     * defined after it in the same string, as GraphQL requires for any spread fragment.
     * \$updateRoomPreferencesRequest is escaped to stay a literal variable reference in Kotlin,
     * and its non-null type means the server refuses a call without it.
     */
    fun queryText(): String = "mutation UpdateRoomPreferences(\$updateRoomPreferencesRequest: UpdateRoomPreferencesRequest!) { updateRoomPreferences(updateRoomPreferencesRequest: \$updateRoomPreferencesRequest) { __typename ...GuestProfileDetails } }  fragment GuestProfileDetails on GuestProfile { guestId title firstName middleName lastName email otherEmails emailTaken expirationMonth expirationYear address { line1 line2 line3 city subdivision county postalCode country addressType } otherAddresses { line1 line2 line3 city subdivision county postalCode country addressType } homePhone mobilePhones { number preferences { sendMarketingSMS sendReservationSMS sendHotelTypeSMS sendChoicePrivilegesSMS } } otherPhones paymentCards { cardName cardProductType cardType creditCardNumber expirationDate expirationMonth expirationYear signupDate preferredCard valid } hasBarclaysCard barclaysEligible hasTellenixCard tellenixProductTypes loyaltyAccounts { guestId loyaltyProgramId loyaltyAccountNumber accountBalance accountBalanceUnits accountStatus eliteLevel eliteLevelAcquiredDate eliteLevelStartDate eliteLevelEndDate enrollmentDate memberSince sendEnrollmentSource statementDeliveryPreference statementDeliverySendEmailNotification } loyaltyProgramId loyaltyAccountNumber choicePrivilegeProgramId choicePrivilegeAccountNumber choicePrivilegesLanguagePreference hashedCpId aaaNumber username mfaData { factors { id type data status } verified } clientId companyName eligibleForDGC eligibleForPGC favoriteHotels mobileDevices { deviceId address name preferences { sendMarketingPushNotification sendReservationPushNotification } } onlineAccountStatus pointsPlusCashAccountStatus { statusCode } bedPreference smokingPreference roomLocationPreference numberOfBedsPreference numberOfChildrenPreference privacySegmentId sendEmail sendNewsletterEmail sendPartnerEmail sendPromotionalEmail sendStatementEmail sendSurveyEmail sendDirectMail partnerShare birthdayDay birthdayMonth profileExists eligibleForDGC eligibleForPGC pointsPlusCashAccountStatus { statusCode } yearToDateEliteNights yearToDateEliteQualifyingPoints loyaltyAccountForfeitureDate userEliteLevel { currentLevel nextLevelInfo { name requiredNights nightsRemaining requiredPoints pointsRemaining progressPercentage } } allEliteLevels { eliteLevels { name minimumNightsRequired minimumPointsRequired } } personalizations smbParticipant }"
  }
  /**
   * Null in updateRoomPreferences means the server returned no profile, so callers must check it
   * before reading the fragment.
   */
  data class Data(
    val updateRoomPreferences: UpdateRoomPreferences?
  ) : Mutation.Data
  /**
   * Carries the server's __typename alongside the fragment fields that the data adapter fills into
   * GuestProfileDetails.
   */
  data class UpdateRoomPreferences(
    val __typename: String,
    val guestProfileDetails: GuestProfileDetails
  )
  /**
   * Fixed id returned as is; editing queryText does not alter it here.
   */
  override fun id(): String = "ebb9d6db477676f506d62d5a683d76bdad490fb22110ac81ab4f1c96700f9620"
  override fun document(): String = UpdateRoomPreferencesMutation.queryText()
  /**
   * Same name as the operation declared in queryText.
   */
  override fun name(): String = "UpdateRoomPreferences"
  /**
   * UpdateRoomPreferencesVariablesAdapter writes the request from this instance into the variables
   * JSON; withDefaultValues goes through as given, and writer failures propagate as IOException.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) : Unit = UpdateRoomPreferencesVariablesAdapter.writeData(writer, this, customScalarAdapters, withDefaultValues)
  // wraps the response data adapter
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * obj() wraps UpdateRoomPreferencesDataAdapter so the response object is read into Data for the
   * runtime.
   */
  override fun adapter(): Adapter<UpdateRoomPreferencesMutation.Data> =
      UpdateRoomPreferencesDataAdapter.obj()
}
