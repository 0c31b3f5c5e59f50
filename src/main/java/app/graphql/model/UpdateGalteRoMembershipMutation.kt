/*
 * Defines a GraphQL mutation that sends one membership number and reads back the guest's updated
 * profile. The Kotlin operation is named UpdateGalteRoMembership, but DOCUMENT calls the server
 * field updateAAAInfo and puts $membershipNumber into its aaaNumber input, which is why the
 * response types use UpdateAAAInfo. Apollo writes the variable through MembershipVariablesAdapter
 * and decodes the reply through UpdateAaaInfoDataAdapter into Data. The returned profile fields
 * come from the GuestProfileDetails fragment, which UpdateCommunicationPreferencesMutation also
 * uses.
 */
package app.graphql.model

import adapters2.GuestProfileDetails
import app.mutation.adapter.MembershipVariablesAdapter
import app.mutation.adapter.UpdateAaaInfoDataAdapter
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
 * membershipNumber is Optional<String?> with no default, so callers must pass Optional.Absent,
 * Optional.Present(null) or a present number explicitly.
 */
data class UpdateGalteRoMembershipMutation(val membershipNumber:Optional<String?>):  Mutation<UpdateGalteRoMembershipMutation.Data> {
  override fun document(): String = DOCUMENT

  override fun name(): String = "UpdateGalteRoMembership"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The adapter must emit the value as membershipNumber, the variable name DOCUMENT declares,
    // for the server to bind it to aaaNumber.
    MembershipVariablesAdapter.writeMembership(writer,this,customScalarAdapters, withDefaultValues)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * The data adapter has to read the updateAAAInfo key, because that is the field name in
   * DOCUMENT, not the operation name.
   */
  override fun adapter(): Adapter<Data> = UpdateAaaInfoDataAdapter.obj()

  override fun id(): String =
      "a5d71e0a98adba640bfd3e988887a0ef8f4d057be6145dc0a44356f38b7f1d67"

  /**
   * updateAAAInfo is nullable, so a null field in the reply decodes to Data(null) and callers have
   * to check it before reading the profile.
   */
  data class Data(
    val updateAAAInfo: UpdateAAAInfo?,
  ) : Mutation.Data

  data class UpdateAAAInfo(
    val __typename: String,
    val guestProfileDetails: GuestProfileDetails,
  )

  companion object {
    /**
     * The fragment selects aaaNumber among the profile fields, so the reply includes the value
     * this mutation sets.
     */
    val DOCUMENT: String get() = "mutation UpdateGalteRoMembership(\$membershipNumber: String) { updateAAAInfo(updateAAAInfoRequest: { aaaNumber: \$membershipNumber } ) { __typename ...GuestProfileDetails } }  fragment GuestProfileDetails on GuestProfile { guestId title firstName middleName lastName email otherEmails emailTaken expirationMonth expirationYear address { line1 line2 line3 city subdivision county postalCode country addressType } otherAddresses { line1 line2 line3 city subdivision county postalCode country addressType } homePhone mobilePhones { number preferences { sendMarketingSMS sendReservationSMS sendHotelTypeSMS sendChoicePrivilegesSMS } } otherPhones paymentCards { cardName cardProductType cardType creditCardNumber expirationDate expirationMonth expirationYear signupDate preferredCard valid } hasBarclaysCard barclaysEligible hasTellenixCard tellenixProductTypes loyaltyAccounts { guestId loyaltyProgramId loyaltyAccountNumber accountBalance accountBalanceUnits accountStatus eliteLevel eliteLevelAcquiredDate eliteLevelStartDate eliteLevelEndDate enrollmentDate memberSince sendEnrollmentSource statementDeliveryPreference statementDeliverySendEmailNotification } loyaltyProgramId loyaltyAccountNumber choicePrivilegeProgramId choicePrivilegeAccountNumber choicePrivilegesLanguagePreference hashedCpId aaaNumber username mfaData { factors { id type data status } verified } clientId companyName eligibleForDGC eligibleForPGC favoriteHotels mobileDevices { deviceId address name preferences { sendMarketingPushNotification sendReservationPushNotification } } onlineAccountStatus pointsPlusCashAccountStatus { statusCode } bedPreference smokingPreference roomLocationPreference numberOfBedsPreference numberOfChildrenPreference privacySegmentId sendEmail sendNewsletterEmail sendPartnerEmail sendPromotionalEmail sendStatementEmail sendSurveyEmail sendDirectMail partnerShare birthdayDay birthdayMonth profileExists eligibleForDGC eligibleForPGC pointsPlusCashAccountStatus { statusCode } yearToDateEliteNights yearToDateEliteQualifyingPoints loyaltyAccountForfeitureDate userEliteLevel { currentLevel nextLevelInfo { name requiredNights nightsRemaining requiredPoints pointsRemaining progressPercentage } } allEliteLevels { eliteLevels { name minimumNightsRequired minimumPointsRequired } } personalizations smbParticipant }"
  }
}
