/*
 * Builds the GraphQL mutation that changes a guest's email, SMS, direct-mail, partner-sharing and
 * language preferences, then reads back the updated guest profile. Each preference is its own
 * nullable query variable, and DOCUMENT packs them into an inline
 * updateCommunicationPreferencesRequest object instead of passing one input-typed variable. Apollo
 * calls serializeVariables, which hands this whole instance to
 * CommunicationPreferencesInputAdapter. The reply is decoded through
 * UpdateCommunicationPreferencesMutationAdapter into Data. The profile fields that come back are
 * those listed in the GuestProfileDetails fragment appended to the document.
 */
package app.graphql.model

import adapters2.GuestProfileDetails
import app.mutation.adapter.UpdateCommunicationPreferencesMutationAdapter
import app.mutation.adapter.CommunicationPreferencesInputAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Every parameter defaults to Optional.Absent. For example,
 * UpdateCommunicationPreferencesMutation(sendEmail = Optional.Present(false)) sets one flag and
 * leaves the other twelve Absent. Absent is distinct from Optional.Present(null), and the adapter
 * decides what each one writes.
 */
data class UpdateCommunicationPreferencesMutation(
  val sendEmail: Optional<Boolean?> = Optional.Absent,
  val sendNewsletterEmail: Optional<Boolean?> = Optional.Absent,
  val sendPartnerEmail: Optional<Boolean?> = Optional.Absent,
  val sendStatementEmail: Optional<Boolean?> = Optional.Absent,
  val sendSurveyEmail: Optional<Boolean?> = Optional.Absent,
  val sendPromotionalEmail: Optional<Boolean?> = Optional.Absent,
  val sendChoicePrivilegesSMS: Optional<Boolean?> = Optional.Absent,
  val sendHotelTypeSMS: Optional<Boolean?> = Optional.Absent,
  val sendMarketingSMS: Optional<Boolean?> = Optional.Absent,
  val sendReservationSMS: Optional<Boolean?> = Optional.Absent,
  val sendDirectMail: Optional<Boolean?> = Optional.Absent,
  val partnerShare: Optional<Boolean?> = Optional.Absent,
  val choicePrivilegesLanguagePreference: Optional<String?> = Optional.Absent,
) : Mutation<UpdateCommunicationPreferencesMutation.Data> {
  override fun document(): String = DOCUMENT

  override fun name(): String = "UpdateCommunicationPreferences"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This passes the instance itself, so the adapter reads each Optional field by name. A
    // property added to the constructor and to DOCUMENT reaches the server only once this adapter
    // writes it too.
    CommunicationPreferencesInputAdapter.writeCommunicationPreferences(writer,this,customScalarAdapters, withDefaultValues)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * obj() wraps the adapter as an object adapter that reads the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> = UpdateCommunicationPreferencesMutationAdapter.obj()

  override fun id(): String =
      "a56880643880e5588e38c3ce0f9031a172cb2451d00b2fc0d7d927f931d6f871"

  /**
   * updateCommunicationPreferences is nullable, so a reply where the server returns null for the
   * field still decodes, and the caller has to check it.
   */
  data class Data(
    val updateCommunicationPreferences: UpdateCommunicationPreferences?,
  ) : Mutation.Data

  /**
   * __typename comes from the explicit selection in DOCUMENT, and guestProfileDetails comes from
   * the ...GuestProfileDetails spread on the same object; the data adapter reads both.
   */
  data class UpdateCommunicationPreferences(
    val __typename: String,
    val guestProfileDetails: GuestProfileDetails,
  )

  companion object {
    /**
     * Every variable is declared as a nullable Boolean or String, so the server accepts any subset
     * of them. Inside the inline object the fields follow a different order from the declarations,
     * and GraphQL object values ignore that order. The fragment name must match the spread,
     * because the spread is resolved by name within this document text.
     */
    val DOCUMENT: String get() = "mutation UpdateCommunicationPreferences(\$sendEmail: Boolean, \$sendNewsletterEmail: Boolean, \$sendPartnerEmail: Boolean, \$sendStatementEmail: Boolean, \$sendSurveyEmail: Boolean, \$sendPromotionalEmail: Boolean, \$sendChoicePrivilegesSMS: Boolean, \$sendHotelTypeSMS: Boolean, \$sendMarketingSMS: Boolean, \$sendReservationSMS: Boolean, \$sendDirectMail: Boolean, \$partnerShare: Boolean, \$choicePrivilegesLanguagePreference: String) { updateCommunicationPreferences(updateCommunicationPreferencesRequest: { sendEmail: \$sendEmail sendSurveyEmail: \$sendSurveyEmail sendNewsletterEmail: \$sendNewsletterEmail sendPartnerEmail: \$sendPartnerEmail sendPromotionalEmail: \$sendPromotionalEmail sendStatementEmail: \$sendStatementEmail sendChoicePrivilegesSMS: \$sendChoicePrivilegesSMS sendHotelTypeSMS: \$sendHotelTypeSMS sendMarketingSMS: \$sendMarketingSMS sendReservationSMS: \$sendReservationSMS sendDirectMail: \$sendDirectMail partnerShare: \$partnerShare choicePrivilegesLanguagePreference: \$choicePrivilegesLanguagePreference } ) { __typename ...GuestProfileDetails } }  fragment GuestProfileDetails on GuestProfile { guestId title firstName middleName lastName email otherEmails emailTaken expirationMonth expirationYear address { line1 line2 line3 city subdivision county postalCode country addressType } otherAddresses { line1 line2 line3 city subdivision county postalCode country addressType } homePhone mobilePhones { number preferences { sendMarketingSMS sendReservationSMS sendHotelTypeSMS sendChoicePrivilegesSMS } } otherPhones paymentCards { cardName cardProductType cardType creditCardNumber expirationDate expirationMonth expirationYear signupDate preferredCard valid } hasBarclaysCard barclaysEligible hasTellenixCard tellenixProductTypes loyaltyAccounts { guestId loyaltyProgramId loyaltyAccountNumber accountBalance accountBalanceUnits accountStatus eliteLevel eliteLevelAcquiredDate eliteLevelStartDate eliteLevelEndDate enrollmentDate memberSince sendEnrollmentSource statementDeliveryPreference statementDeliverySendEmailNotification } loyaltyProgramId loyaltyAccountNumber choicePrivilegeProgramId choicePrivilegeAccountNumber choicePrivilegesLanguagePreference hashedCpId aaaNumber username mfaData { factors { id type data status } verified } clientId companyName eligibleForDGC eligibleForPGC favoriteHotels mobileDevices { deviceId address name preferences { sendMarketingPushNotification sendReservationPushNotification } } onlineAccountStatus pointsPlusCashAccountStatus { statusCode } bedPreference smokingPreference roomLocationPreference numberOfBedsPreference numberOfChildrenPreference privacySegmentId sendEmail sendNewsletterEmail sendPartnerEmail sendPromotionalEmail sendStatementEmail sendSurveyEmail sendDirectMail partnerShare birthdayDay birthdayMonth profileExists eligibleForDGC eligibleForPGC pointsPlusCashAccountStatus { statusCode } yearToDateEliteNights yearToDateEliteQualifyingPoints loyaltyAccountForfeitureDate userEliteLevel { currentLevel nextLevelInfo { name requiredNights nightsRemaining requiredPoints pointsRemaining progressPercentage } } allEliteLevels { eliteLevels { name minimumNightsRequired minimumPointsRequired } } personalizations smbParticipant }"
  }
}
