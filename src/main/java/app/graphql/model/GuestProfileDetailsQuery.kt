/*
 * Describes a GraphQL query with no variables that fetches a full guest profile through one named
 * fragment. The fragment covers identity, contact data, payment cards, loyalty accounts, elite
 * progress, preferences and devices. Apollo sends the document text, then
 * GuestProfileDetailsDataAdapter turns the response into Data. Its nested object pairs the
 * returned __typename with the fragment's parsed GuestProfileDetails. Since there are no
 * variables, serializeVariables writes nothing and instances compare equal by class.
 */
package app.graphql.model

import adapters2.GuestProfileDetails
import app.mutation.adapter.GuestProfileDetailsDataAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

class GuestProfileDetailsQuery : Query<GuestProfileDetailsQuery.Data> {

    companion object {
        /**
         * The operation and the fragment it spreads travel in one string, because the server needs
         * the fragment definition to resolve ...GuestProfileDetails. Some fields, such as
         * eligibleForDGC and pointsPlusCashAccountStatus, are listed twice in the fragment.
         * GraphQL merges identical selections, so each yields one value.
         */
        fun document(): String = """
          query GuestProfileDetails { getGuestProfileDetails { __typename ...GuestProfileDetails } }  fragment GuestProfileDetails on GuestProfile { guestId title firstName middleName lastName email otherEmails emailTaken expirationMonth expirationYear address { line1 line2 line3 city subdivision county postalCode country addressType } otherAddresses { line1 line2 line3 city subdivision county postalCode country addressType } homePhone mobilePhones { number preferences { sendMarketingSMS sendReservationSMS sendHotelTypeSMS sendChoicePrivilegesSMS } } otherPhones paymentCards { cardName cardProductType cardType creditCardNumber expirationDate expirationMonth expirationYear signupDate preferredCard valid } hasBarclaysCard barclaysEligible hasTellenixCard tellenixProductTypes loyaltyAccounts { guestId loyaltyProgramId loyaltyAccountNumber accountBalance accountBalanceUnits accountStatus eliteLevel eliteLevelAcquiredDate eliteLevelStartDate eliteLevelEndDate enrollmentDate memberSince sendEnrollmentSource statementDeliveryPreference statementDeliverySendEmailNotification } loyaltyProgramId loyaltyAccountNumber choicePrivilegeProgramId choicePrivilegeAccountNumber choicePrivilegesLanguagePreference hashedCpId aaaNumber username mfaData { factors { id type data status } verified } clientId companyName eligibleForDGC eligibleForPGC favoriteHotels mobileDevices { deviceId address name preferences { sendMarketingPushNotification sendReservationPushNotification } } onlineAccountStatus pointsPlusCashAccountStatus { statusCode } bedPreference smokingPreference roomLocationPreference numberOfBedsPreference numberOfChildrenPreference privacySegmentId sendEmail sendNewsletterEmail sendPartnerEmail sendPromotionalEmail sendStatementEmail sendSurveyEmail sendDirectMail partnerShare birthdayDay birthdayMonth profileExists eligibleForDGC eligibleForPGC pointsPlusCashAccountStatus { statusCode } yearToDateEliteNights yearToDateEliteQualifyingPoints loyaltyAccountForfeitureDate userEliteLevel { currentLevel nextLevelInfo { name requiredNights nightsRemaining requiredPoints pointsRemaining progressPercentage } } allEliteLevels { eliteLevels { name minimumNightsRequired minimumPointsRequired } } personalizations smbParticipant }
        """.trimIndent();
    }

    override fun id(): String = "8f4355958c718852c5a5c7dbdad7074c524bcca9f744e7e3ff2a5cb9a5e540e1"
    override fun document(): String = Companion.document()
    /**
     * Any instance of this class equals any other, matching the empty variable set. hashCode
     * follows the class so that equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class
    override fun hashCode(): Int = this::class.hashCode()
    override fun name(): String = "GuestProfileDetails"
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) { }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = GuestProfileDetailsDataAdapter.obj()

    /**
     * __typename is selected next to the fragment spread so the response object can be matched to
     * the fragment's type condition, GuestProfile. guestProfileDetails then holds the fragment's
     * fields.
     */
    data class GetGuestProfileDetails(
        val __typename: String,
        val guestProfileDetails: GuestProfileDetails
    )

    /**
     * This is null when the server returns null for getGuestProfileDetails.
     */
    data class Data(
        val getGuestProfileDetails: GetGuestProfileDetails?
    ) : Query.Data
}
