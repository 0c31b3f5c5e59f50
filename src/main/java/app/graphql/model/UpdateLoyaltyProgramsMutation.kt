/*
 * Describes a GraphQL mutation for Apollo Kotlin that sets the preferred loyalty program and
 * account number, sends the loyalty accounts as one string, and reads the updated guest profile
 * through the GuestProfileDetails fragment. Apollo writes the three inputs with
 * LoyaltyPreferencesInputAdapter, sends DOCUMENT or the id, and decodes the reply into Data with
 * UpdateLoyaltyProgramsDataAdapter. The reply has the same shape as
 * UpdateCompanyInformationMutation's, because both spread the same fragment.
 */
package app.graphql.model

import adapters2.GuestProfileDetails
import app.mutation.adapter.LoyaltyPreferencesInputAdapter
import app.mutation.adapter.UpdateLoyaltyProgramsDataAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * All three values are required plain Strings, matching the String! variables in DOCUMENT, so none
 * can be left out or sent as null. loyaltyAccounts travels as a single string, not as a list.
 */
data class UpdateLoyaltyProgramsMutation(
    val preferredLoyaltyProgramId: String,
    val preferredLoyaltyAccountNumber: String,
    val loyaltyAccounts: String
) : Mutation<UpdateLoyaltyProgramsMutation.Data> {
    /**
     * updateLoyaltyPrograms is null when the server returns null for the field, so callers must
     * check it before using the profile.
     */
    data class Data(val updateLoyaltyPrograms: UpdateLoyaltyPrograms?) : Mutation.Data

    /**
     * The fragment's fields land in guestProfileDetails, next to the __typename that DOCUMENT
     * requests.
     */
    data class UpdateLoyaltyPrograms(val __typename: String, val guestProfileDetails: GuestProfileDetails)

    /**
     * Describes the response root as a field named data of type Mutation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * obj(false) gives an unbuffered object adapter that reads fields as they stream in.
     */
    override fun adapter(): Adapter<Data> = UpdateLoyaltyProgramsDataAdapter.obj(false)

    /**
     * Fixed operation id, usable in place of the text for persisted operations, so it has to
     * change whenever DOCUMENT does.
     */
    override fun id(): String = "f14156a57a0c77898c1007bda08c45968cc80c13dbfa15681db451cb4f63fefc"

    override fun document(): String = DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The mutation instance is handed over whole, and withDefaultValues is passed through
        // unchanged.
        LoyaltyPreferencesInputAdapter.write(
            writer,
            this,
            customScalarAdapters,
            withDefaultValues
        )
    }

    /**
     * Has to equal the operation name in DOCUMENT.
     */
    override fun name(): String = "UpdateLoyaltyPrograms"

    companion object {
        /**
         * ${'$'} keeps Kotlin from reading $preferredLoyaltyProgramId and the other variables as
         * string templates. The fragment text after the operation matches the one in
         * UpdateCompanyInformationMutation, so any change to the fields wanted in
         * GuestProfileDetails has to be made in both strings.
         */
        const val DOCUMENT: String =
            "mutation UpdateLoyaltyPrograms(${'$'}preferredLoyaltyProgramId: String!, ${'$'}preferredLoyaltyAccountNumber: String!, ${'$'}loyaltyAccounts: String!) { updateLoyaltyPrograms(updateLoyaltyProgramsRequest: { preferredLoyaltyProgramId: ${'$'}preferredLoyaltyProgramId preferredLoyaltyAccountNumber: ${'$'}preferredLoyaltyAccountNumber loyaltyAccounts: ${'$'}loyaltyAccounts } ) { __typename ...GuestProfileDetails } }  fragment GuestProfileDetails on GuestProfile { guestId title firstName middleName lastName email otherEmails emailTaken expirationMonth expirationYear address { line1 line2 line3 city subdivision county postalCode country addressType } otherAddresses { line1 line2 line3 city subdivision county postalCode country addressType } homePhone mobilePhones { number preferences { sendMarketingSMS sendReservationSMS sendHotelTypeSMS sendChoicePrivilegesSMS } } otherPhones paymentCards { cardName cardProductType cardType creditCardNumber expirationDate expirationMonth expirationYear signupDate preferredCard valid } hasBarclaysCard barclaysEligible hasTellenixCard tellenixProductTypes loyaltyAccounts { guestId loyaltyProgramId loyaltyAccountNumber accountBalance accountBalanceUnits accountStatus eliteLevel eliteLevelAcquiredDate eliteLevelStartDate eliteLevelEndDate enrollmentDate memberSince sendEnrollmentSource statementDeliveryPreference statementDeliverySendEmailNotification } loyaltyProgramId loyaltyAccountNumber choicePrivilegeProgramId choicePrivilegeAccountNumber choicePrivilegesLanguagePreference hashedCpId aaaNumber username mfaData { factors { id type data status } verified } clientId companyName eligibleForDGC eligibleForPGC favoriteHotels mobileDevices { deviceId address name preferences { sendMarketingPushNotification sendReservationPushNotification } } onlineAccountStatus pointsPlusCashAccountStatus { statusCode } bedPreference smokingPreference roomLocationPreference numberOfBedsPreference numberOfChildrenPreference privacySegmentId sendEmail sendNewsletterEmail sendPartnerEmail sendPromotionalEmail sendStatementEmail sendSurveyEmail sendDirectMail partnerShare birthdayDay birthdayMonth profileExists eligibleForDGC eligibleForPGC pointsPlusCashAccountStatus { statusCode } yearToDateEliteNights yearToDateEliteQualifyingPoints loyaltyAccountForfeitureDate userEliteLevel { currentLevel nextLevelInfo { name requiredNights nightsRemaining requiredPoints pointsRemaining progressPercentage } } allEliteLevels { eliteLevels { name minimumNightsRequired minimumPointsRequired } } personalizations smbParticipant }"
    }
}
