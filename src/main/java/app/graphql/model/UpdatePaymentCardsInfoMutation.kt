/*
 * Describes one GraphQL mutation to the Apollo runtime: the operation text, its name and id, how
 * its single string variable is written to JSON, and which adapter turns the reply into Data. The
 * runtime calls serializeVariables with this instance to write paymentCardsInfo, sends the
 * document, then parses the response through adapter() into Data. Data has one nullable field that
 * wraps the returned guest profile fragment. As a data class, two instances with the same string
 * compare equal.
 */
package app.graphql.model

import app.mutation.adapter.PaymentCardsInfoQueryAdapter
import app.mutation.adapter.UpdatePaymentCardsInfoDataAdapter
import adapters2.GuestProfileDetails
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * GraphQL mutation that updates the guest's payment cards info.
 */
data class UpdatePaymentCardsInfoMutation (
  val paymentCardsInfo: String
) : Mutation<UpdatePaymentCardsInfoMutation.Data> {
  companion object {
    /**
     * The operation and the GuestProfileDetails fragment it spreads travel as one string, because
     * a GraphQL document must define every fragment it spreads. The escaped \$ stops Kotlin from
     * treating \$paymentCardsInfo as a template, so the server sees the variable name literally,
     * and the variables adapter must write that same name.
     */
    fun queryText(): String = "mutation UpdatePaymentCardsInfo(\$paymentCardsInfo: String!) { updatePaymentCardsInfo(updatePaymentCardsInfoRequest: \$paymentCardsInfo) { __typename ...GuestProfileDetails } }  fragment GuestProfileDetails on GuestProfile { guestId title firstName middleName lastName email otherEmails emailTaken expirationMonth expirationYear address { line1 line2 line3 city subdivision county postalCode country addressType } otherAddresses { line1 line2 line3 city subdivision county postalCode country addressType } homePhone mobilePhones { number preferences { sendMarketingSMS sendReservationSMS sendHotelTypeSMS sendChoicePrivilegesSMS } } otherPhones paymentCards { cardName cardProductType cardType creditCardNumber expirationDate expirationMonth expirationYear signupDate preferredCard valid } hasBarclaysCard barclaysEligible hasTellenixCard tellenixProductTypes loyaltyAccounts { guestId loyaltyProgramId loyaltyAccountNumber accountBalance accountBalanceUnits accountStatus eliteLevel eliteLevelAcquiredDate eliteLevelStartDate eliteLevelEndDate enrollmentDate memberSince sendEnrollmentSource statementDeliveryPreference statementDeliverySendEmailNotification } loyaltyProgramId loyaltyAccountNumber choicePrivilegeProgramId choicePrivilegeAccountNumber choicePrivilegesLanguagePreference hashedCpId aaaNumber username mfaData { factors { id type data status } verified } clientId companyName eligibleForDGC eligibleForPGC favoriteHotels mobileDevices { deviceId address name preferences { sendMarketingPushNotification sendReservationPushNotification } } onlineAccountStatus pointsPlusCashAccountStatus { statusCode } bedPreference smokingPreference roomLocationPreference numberOfBedsPreference numberOfChildrenPreference privacySegmentId sendEmail sendNewsletterEmail sendPartnerEmail sendPromotionalEmail sendStatementEmail sendSurveyEmail sendDirectMail partnerShare birthdayDay birthdayMonth profileExists eligibleForDGC eligibleForPGC pointsPlusCashAccountStatus { statusCode } yearToDateEliteNights yearToDateEliteQualifyingPoints loyaltyAccountForfeitureDate userEliteLevel { currentLevel nextLevelInfo { name requiredNights nightsRemaining requiredPoints pointsRemaining progressPercentage } } allEliteLevels { eliteLevels { name minimumNightsRequired minimumPointsRequired } } personalizations smbParticipant }"
  }
  /**
   * Top-level response shape; the field is nullable, so callers must handle a reply where the
   * server returned null for updatePaymentCardsInfo.
   */
  data class Data(
    val updatePaymentCardsInfo: UpdatePaymentCardsInfo?
  ) : Mutation.Data
  /**
   * Keeps the concrete __typename the server reported next to the fragment fields, which the data
   * adapter reads into GuestProfileDetails.
   */
  data class UpdatePaymentCardsInfo(
    val __typename: String,
    val guestProfileDetails: GuestProfileDetails
  )
  /**
   * Fixed id returned as is; nothing here derives it from queryText, so editing the text leaves it
   * unchanged.
   */
  override fun id(): String = "4604e04a7954630c2f000b8d1c68f385e0146444a6a06e29d6b2428a5ea9e4ff"
  /**
   * Returns the same text queryText builds, so the companion and the instance always agree on the
   * document.
   */
  override fun document(): String = UpdatePaymentCardsInfoMutation.queryText()
  /**
   * Must equal the operation name in queryText, UpdatePaymentCardsInfo.
   */
  override fun name(): String = "UpdatePaymentCardsInfo"
  /**
   * Hands the writing of the variables JSON to PaymentCardsInfoQueryAdapter, passing this instance
   * so it can read paymentCardsInfo; errors from the writer propagate as IOException.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) : Unit = PaymentCardsInfoQueryAdapter.writeData(writer, this, customScalarAdapters, withDefaultValues)
  // wraps the response data adapter
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * Response parsing goes through UpdatePaymentCardsInfoDataAdapter wrapped by obj(), which yields
   * the Data the runtime returns.
   */
  override fun adapter(): Adapter<UpdatePaymentCardsInfoMutation.Data> =
      UpdatePaymentCardsInfoDataAdapter.obj()
}
