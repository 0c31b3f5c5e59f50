/*
 * Holds one guest profile as a tree of immutable values that implements Apollo's Fragment.Data, so
 * it can be the typed result of a GraphQL fragment. The outer class carries scalar fields plus
 * lists of the nested data classes, and none of them adds behavior beyond data-class equals,
 * hashCode, copy and toString. Nearly everything is nullable, including list entries, so readers
 * must check the list and then each element. Only sendEmail, MfaData.verified and the four Factor
 * fields are non-null.
 */
package adapters2

import booking.request.EliteLevelName
import booking.request.PointsPlusCashStatus
import decimal.Decimal
import com.apollographql.apollo.api.Fragment

/**
 * Equality compares every field, nested lists included, so two profiles differing only in one list
 * element are unequal.
 */
data class GuestProfileDetails(
    val guestId: String?,
    val title: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val email: String?,
    val otherEmails: List<String?>?,
    val emailTaken: Boolean?,
    val expirationMonth: Int?,
    val expirationYear: Int?,
    val address: Address?,
    val otherAddresses: List<OtherAddress?>?,
    val homePhone: String?,
    val mobilePhones: List<MobilePhone?>?,
    val otherPhones: List<String?>?,
    val paymentCards: List<PaymentCard?>?,
    val hasBarclaysCard: Boolean?,
    val barclaysEligible: Boolean?,
    val hasTellenixCard: Boolean?,
    val tellenixProductTypes: List<String?>?,
    val loyaltyAccounts: List<LoyaltyAccount?>?,
    val loyaltyProgramId: String?,
    val loyaltyAccountNumber: String?,
    val choicePrivilegeProgramId: String?,
    val choicePrivilegeAccountNumber: String?,
    val choicePrivilegesLanguagePreference: String?,
    val hashedCpId: String?,
    val aaaNumber: String?,
    val username: String?,
    val mfaData: MfaData?,
    val clientId: String?,
    val companyName: String?,
    val eligibleForDGC: Boolean?,
    val eligibleForPGC: Boolean?,
    val favoriteHotels: List<String?>?,
    val mobileDevices: List<MobileDevice?>?,
    val onlineAccountStatus: String?,
    val pointsPlusCashAccountStatus: PointsPlusCashAccountStatus?,
    val bedPreference: String?,
    val smokingPreference: Boolean?,
    val roomLocationPreference: String?,
    val numberOfBedsPreference: Long?,
    val numberOfChildrenPreference: Long?,
    val privacySegmentId: String?,
    val sendEmail: Boolean,
    val sendNewsletterEmail: Boolean?,
    val sendPartnerEmail: Boolean?,
    val sendPromotionalEmail: Boolean?,
    val sendStatementEmail: Boolean?,
    val sendSurveyEmail: Boolean?,
    val sendDirectMail: Boolean?,
    val partnerShare: Boolean?,
    val birthdayDay: Int?,
    val birthdayMonth: Int?,
    val profileExists: Boolean?,
    val yearToDateEliteNights: Int?,
    val yearToDateEliteQualifyingPoints: Int?,
    val loyaltyAccountForfeitureDate: String?,
    val userEliteLevel: UserEliteLevel?,
    val allEliteLevels: AllEliteLevels?,
    val personalizations: String?,
    val smbParticipant: Boolean?
) : Fragment.Data {
    // Expiration is kept both as expirationDate text and as separate month and year numbers, and
    // nothing here keeps them consistent, so either form may be null or disagree with the other.
    data class PaymentCard(
        val cardName: String?,
        val cardProductType: String?,
        val cardType: String?,
        val creditCardNumber: String?,
        val expirationDate: String?,
        val expirationMonth: Int?,
        val expirationYear: Int?,
        val signupDate: String?,
        val preferredCard: Boolean?,
        val valid: Boolean?
    )
    // The number and the SMS preferences are nullable on their own, so a phone entry may carry
    // preferences without a number.
    data class MobilePhone(
        val number: String?,
        val preferences: Preferences?
    )
    data class Preferences(
        val sendMarketingSMS: Boolean?,
        val sendReservationSMS: Boolean?,
        val sendHotelTypeSMS: Boolean?,
        val sendChoicePrivilegesSMS: Boolean?
    )
    // Same fields as Address but a separate type, so an OtherAddress never equals an Address with
    // identical values, and moving data between them means copying field by field.
    data class OtherAddress(
        val line1: String?,
        val line2: String?,
        val line3: String?,
        val city: String?,
        val subdivision: String?,
        val county: String?,
        val postalCode: String?,
        val country: String?,
        val addressType: String?
    )
    data class Address(
        val line1: String?,
        val line2: String?,
        val line3: String?,
        val city: String?,
        val subdivision: String?,
        val county: String?,
        val postalCode: String?,
        val country: String?,
        val addressType: String?
    )
    // Verification is always present even when the factor list, or any factor in it, is null.
    data class MfaData(
        val factors: List<Factor?>?,
        val verified: Boolean
    )
    // Unlike the rest of the tree, all four fields are non-null strings, so building a Factor
    // needs a value for each.
    data class Factor(
        val id: String,
        val type: String,
        val data: String,
        val status: String
    )
    // The balance is a Decimal whose meaning depends on accountBalanceUnits, so the two should be
    // read together.
    data class LoyaltyAccount(
        val guestId: String?,
        val loyaltyProgramId: String?,
        val loyaltyAccountNumber: String?,
        val accountBalance: Decimal?,
        val accountBalanceUnits: String?,
        val accountStatus: String?,
        val eliteLevel: String?,
        val eliteLevelAcquiredDate: String?,
        val eliteLevelStartDate: String?,
        val eliteLevelEndDate: String?,
        val enrollmentDate: String?,
        val memberSince: String?,
        val sendEnrollmentSource: Boolean?,
        val statementDeliveryPreference: String?,
        val statementDeliverySendEmailNotification: Boolean?
    )
    // Uses the same EliteLevelName type as AllEliteLevels entries, so the current level can be
    // matched against that list.
    data class UserEliteLevel(
        val currentLevel: EliteLevelName?,
        val nextLevelInfo: NextLevelInfo?
    )
    // Required, remaining and percentage values are stored as given, with no check that remaining
    // stays within required.
    data class NextLevelInfo(
        val name: EliteLevelName?,
        val requiredNights: Int?,
        val nightsRemaining: Int?,
        val requiredPoints: Int?,
        val pointsRemaining: Int?,
        val progressPercentage: Double?
    )
    // Absence can show up at three levels here: the wrapper, its list, and each entry.
    data class AllEliteLevels(
        val eliteLevels: List<EliteLevel?>?
    )
    data class EliteLevel(
        val name: EliteLevelName?,
        val minimumNightsRequired: Int?,
        val minimumPointsRequired: Int?
    )
    data class MobileDevice(
        val deviceId: String?,
        val address: String?,
        val name: String?,
        val preferences: Preferences1?
    )
    // Push settings are strings rather than the Booleans used by the SMS Preferences class.
    data class Preferences1(
        val sendMarketingPushNotification: String?,
        val sendReservationPushNotification: String?
    )
    // Wraps one nullable status, so a present wrapper can still hold no status.
    data class PointsPlusCashAccountStatus(
        val statusCode: PointsPlusCashStatus?
    )
}
