/*
 * Defines the profile-update GraphQL mutation for the Apollo runtime, carrying one
 * UpdateProfileInfoRequest input object as its variable. serializeVariables writes that request
 * through UpdateProfileInfoVariablesAdapter. The server's reply is read back through
 * UpdateProfileInfoDataAdapter into Data, whose single nullable field holds the guest profile
 * fragment. The operation is named UpdateProfile, while the schema field it calls and the Data
 * property are both updateProfileInfo.
 */
package app.graphql.model

import app.mutation.adapter.UpdateProfileInfoDataAdapter
import app.mutation.adapter.UpdateProfileInfoVariablesAdapter
import adapters2.GuestProfileDetails
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import booking.request.UpdateProfileInfoRequest
import com.apollographql.apollo.api.json.JsonWriter

/**
 * GraphQL mutation that updates the guest's profile info.
 */
data class UpdateProfileMutation (
  val request: UpdateProfileInfoRequest
) : Mutation<UpdateProfileMutation.Data> {
  companion object {
    /**
     * One string holds both the operation and the GuestProfileDetails fragment definition, since
     * the spread in the selection is only valid when the fragment is defined in the same document.
     * \$request is escaped so Kotlin leaves the variable reference intact, and it is typed
     * non-null, so the server rejects a call whose request is missing.
     */
    fun queryText(): String = "mutation UpdateProfile(\$request: UpdateProfileInfoRequest!) { updateProfileInfo(updateProfileInfoRequest: \$request) { __typename ...GuestProfileDetails } }  fragment GuestProfileDetails on GuestProfile { guestId title firstName middleName lastName email otherEmails emailTaken expirationMonth expirationYear address { line1 line2 line3 city subdivision county postalCode country addressType } otherAddresses { line1 line2 line3 city subdivision county postalCode country addressType } homePhone mobilePhones { number preferences { sendMarketingSMS sendReservationSMS sendHotelTypeSMS sendChoicePrivilegesSMS } } otherPhones paymentCards { cardName cardProductType cardType creditCardNumber expirationDate expirationMonth expirationYear signupDate preferredCard valid } hasBarclaysCard barclaysEligible hasTellenixCard tellenixProductTypes loyaltyAccounts { guestId loyaltyProgramId loyaltyAccountNumber accountBalance accountBalanceUnits accountStatus eliteLevel eliteLevelAcquiredDate eliteLevelStartDate eliteLevelEndDate enrollmentDate memberSince sendEnrollmentSource statementDeliveryPreference statementDeliverySendEmailNotification } loyaltyProgramId loyaltyAccountNumber choicePrivilegeProgramId choicePrivilegeAccountNumber choicePrivilegesLanguagePreference hashedCpId aaaNumber username mfaData { factors { id type data status } verified } clientId companyName eligibleForDGC eligibleForPGC favoriteHotels mobileDevices { deviceId address name preferences { sendMarketingPushNotification sendReservationPushNotification } } onlineAccountStatus pointsPlusCashAccountStatus { statusCode } bedPreference smokingPreference roomLocationPreference numberOfBedsPreference numberOfChildrenPreference privacySegmentId sendEmail sendNewsletterEmail sendPartnerEmail sendPromotionalEmail sendStatementEmail sendSurveyEmail sendDirectMail partnerShare birthdayDay birthdayMonth profileExists eligibleForDGC eligibleForPGC pointsPlusCashAccountStatus { statusCode } yearToDateEliteNights yearToDateEliteQualifyingPoints loyaltyAccountForfeitureDate userEliteLevel { currentLevel nextLevelInfo { name requiredNights nightsRemaining requiredPoints pointsRemaining progressPercentage } } allEliteLevels { eliteLevels { name minimumNightsRequired minimumPointsRequired } } personalizations smbParticipant }"
  }
  /**
   * The property is named after the schema field updateProfileInfo rather than the operation; null
   * means the server sent no profile for that field.
   */
  data class Data(
    val updateProfileInfo: UpdateProfileInfo?
  ) : Mutation.Data
  /**
   * Pairs the reported __typename with the fragment data parsed into GuestProfileDetails.
   */
  data class UpdateProfileInfo(
    val __typename: String,
    val guestProfileDetails: GuestProfileDetails
  )
  /**
   * Constant id returned unchanged; it is not computed from queryText here.
   */
  override fun id(): String = "6d8bb20d74f0b5b93424b44d85deadb83f4228f98fee1893028f32d5f175b127"
  override fun document(): String = UpdateProfileMutation.queryText()
  /**
   * Matches the operation name declared in queryText, not the field name updateProfileInfo.
   */
  override fun name(): String = "UpdateProfile"
  /**
   * The whole request object is handed to UpdateProfileInfoVariablesAdapter through this instance;
   * withDefaultValues is passed through untouched, and writer failures surface as IOException.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) : Unit = UpdateProfileInfoVariablesAdapter.writeData(writer, this, customScalarAdapters, withDefaultValues)
  // wraps the response data adapter
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * Wraps UpdateProfileInfoDataAdapter with obj() so the runtime can read the response object into
   * Data.
   */
  override fun adapter(): Adapter<UpdateProfileMutation.Data> = UpdateProfileInfoDataAdapter.obj()
}
