/*
 * Describes a single GraphQL mutation for Apollo Kotlin. It sends a client id and a company name,
 * and reads back the guest profile through the GuestProfileDetails fragment. Apollo calls
 * serializeVariables to write the two inputs, sends DOCUMENT or the id, and decodes the reply into
 * Data with the adapter from adapter(). The class holds only its two constructor values and no
 * other state.
 */
package app.graphql.model

import adapters2.GuestProfileDetails
import app.mutation.adapter.ClientInfoInputAdapter
import app.mutation.adapter.UpdateCompanyInfoMutationAdapter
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
 * Both inputs are Optional to match the nullable $clientId and $companyName in DOCUMENT.
 * Optional.Absent lets a caller leave a variable out rather than send null, and
 * ClientInfoInputAdapter decides how each case is written.
 */
data class UpdateCompanyInformationMutation(val clientId: Optional<String>, val companyName: Optional<String>) :
    Mutation<UpdateCompanyInformationMutation.Data> {
    /**
     * updateCompanyInfo is null when the server returns null for that field, so callers must check
     * it before reading the profile.
     */
    data class Data(val updateCompanyInfo: UpdateCompanyInfo?) : Mutation.Data

    /**
     * guestProfileDetails holds the fields chosen by the ...GuestProfileDetails spread, and
     * __typename is requested beside it in DOCUMENT.
     */
    data class UpdateCompanyInfo(val __typename: String, val guestProfileDetails: GuestProfileDetails)

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * obj(false) wraps the adapter as an unbuffered object adapter, so response fields are read in
     * the order they arrive in the stream.
     */
    override fun adapter(): Adapter<Data> = UpdateCompanyInfoMutationAdapter.obj(false)

    /**
     * Fixed operation id that Apollo can send in place of the full text when persisted operations
     * are used, so it has to stay paired with DOCUMENT.
     */
    override fun id(): String = "390c4f4efb3957f8308b15d6c6c6ef420743d6c206ddb3aa625c4da2cc1d331c"

    override fun document(): String = DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The mutation instance itself is handed to the adapter, which writes the variables
        // object, and withDefaultValues is passed through unchanged.
        ClientInfoInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Must equal the operation name declared in DOCUMENT.
     */
    override fun name(): String = "UpdateCompanyInformation"

    companion object {
        /**
         * ${'$'} yields a literal dollar sign, so Kotlin does not read $clientId as a string
         * template. Both variables are nullable String, and the request object is built inline
         * from them inside the document.
         */
        const val DOCUMENT: String =
            "mutation UpdateCompanyInformation(${'$'}clientId: String, ${'$'}companyName: String) { updateCompanyInfo(updateCompanyInfoRequest: { clientId: ${'$'}clientId companyName: ${'$'}companyName } ) { __typename ...GuestProfileDetails } }  fragment GuestProfileDetails on GuestProfile { guestId title firstName middleName lastName email otherEmails emailTaken expirationMonth expirationYear address { line1 line2 line3 city subdivision county postalCode country addressType } otherAddresses { line1 line2 line3 city subdivision county postalCode country addressType } homePhone mobilePhones { number preferences { sendMarketingSMS sendReservationSMS sendHotelTypeSMS sendChoicePrivilegesSMS } } otherPhones paymentCards { cardName cardProductType cardType creditCardNumber expirationDate expirationMonth expirationYear signupDate preferredCard valid } hasBarclaysCard barclaysEligible hasTellenixCard tellenixProductTypes loyaltyAccounts { guestId loyaltyProgramId loyaltyAccountNumber accountBalance accountBalanceUnits accountStatus eliteLevel eliteLevelAcquiredDate eliteLevelStartDate eliteLevelEndDate enrollmentDate memberSince sendEnrollmentSource statementDeliveryPreference statementDeliverySendEmailNotification } loyaltyProgramId loyaltyAccountNumber choicePrivilegeProgramId choicePrivilegeAccountNumber choicePrivilegesLanguagePreference hashedCpId aaaNumber username mfaData { factors { id type data status } verified } clientId companyName eligibleForDGC eligibleForPGC favoriteHotels mobileDevices { deviceId address name preferences { sendMarketingPushNotification sendReservationPushNotification } } onlineAccountStatus pointsPlusCashAccountStatus { statusCode } bedPreference smokingPreference roomLocationPreference numberOfBedsPreference numberOfChildrenPreference privacySegmentId sendEmail sendNewsletterEmail sendPartnerEmail sendPromotionalEmail sendStatementEmail sendSurveyEmail sendDirectMail partnerShare birthdayDay birthdayMonth profileExists eligibleForDGC eligibleForPGC pointsPlusCashAccountStatus { statusCode } yearToDateEliteNights yearToDateEliteQualifyingPoints loyaltyAccountForfeitureDate userEliteLevel { currentLevel nextLevelInfo { name requiredNights nightsRemaining requiredPoints pointsRemaining progressPercentage } } allEliteLevels { eliteLevels { name minimumNightsRequired minimumPointsRequired } } personalizations smbParticipant }"
    }
}
