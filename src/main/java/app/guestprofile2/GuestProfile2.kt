/*
 * Models a guest's full profile as an immutable value covering identity, contact details,
 * addresses, payment cards, loyalty and elite status, preferences and flags. Three members are
 * derived from constructor fields. primaryPhone is fixed at construction, fullName is rebuilt on
 * every read, and matchedLoyaltyAccount is looked up lazily on first read. Equality, hashing and
 * the string form are written out by hand over every constructor property, so these three methods
 * must be kept in step whenever a property is added, removed or reordered.
 */
package app.guestprofile2

import kotlinx.datetime.LocalDate as LocalDate2

/**
 * Because equals, hashCode and toString are declared in the body, the data class uses them instead
 * of generating its own, while copy and componentN are still generated. List and map fields
 * default to empty collections, but most nullable fields have no default, so every caller must
 * pass them, even as null.
 */
public data class GuestProfile2(
    val guestId: String,
    val title: String?,
    val firstName: String,
    val middleName: String?,
    val lastName: String,
    val email: String?,
    val otherEmails: List<String> = listOf(),
    val homePhone: String?,
    val mobilePhones: List<GuestPhone> = listOf(),
    val otherPhones: List<String> = listOf(),
    val address: GuestAddress?,
    val otherAddresses: List<GuestAddress> = listOf(),
    val paymentCards: List<GuestPaymentCard> = listOf(),
    val loyaltyProgramId: String?,
    val loyaltyAccountNumber: String?,
    val choicePrivilegeProgramId: String?,
    val choicePrivilegeAccountNumber: String?,
    val loyaltyAccounts: List<LoyaltyAccount> = listOf(),
    val aaaNumber: String?,
    val companyInformation: GuestCompanyInformation?,
    val communicationPreferences: GuestCommunicationPreferences,
    val roomPreferences: GuestRoomPreferences,
    val favoriteHotels: List<String> = listOf(),
    val mobileDevices: List<GuestMobileDevice> = listOf(),
    val mfaData: GuestMfa?,
    val onlineAccountStatus: String?,
    val hasTellenixCard: Boolean = false,
    val tellenixProductTypes: List<String> = listOf(),
    val hashedCpId: String?,
    val pointsPlusCashAccountStatus: PointsPlusCashAccountStatus?,
    val username: String?,
    val isEligibleForDigitalGiftCards: Boolean = false,
    val isEligibleForPlasticGiftCards: Boolean = false,
    val yearToDateEliteNights: Int = 0,
    val yearToDateElitePoints: Int = 0,
    val pointsForfeitureDate: LocalDate2? = null,
    val eliteLevel: GuestEliteLevel? = null,
    val hasBarclaysCard: Boolean? = false,
    val barclaysEligible: Boolean?,
    val birthdayDay: Int?,
    val birthdayMonth: Int?,
    val emailTaken: Boolean?,
    val privacySegmentId: String?,
    val profileExists: Boolean?,
    val personalizations: Map<String, List<String>> = mapOf(),
    val smbParticipant: Boolean?
) {

    /**
     * Resolved on first read; throws NoSuchElementException when no loyalty account matches.
     */
    val matchedLoyaltyAccount: LoyaltyAccount by lazy {
        // Lazy initialization is synchronized by default and caches only a successful result. When
        // no account matches, the exception leaves it uninitialized, so a later read repeats the
        // search and throws again.
        loyaltyAccounts.first {
            // This lookup runs on first read, so a profile built with the default empty
            // loyaltyAccounts list can still be constructed. Because == is null-safe, null
            // choicePrivilege ids match an account whose fields are also null. When several accounts
            // match, the first in list order wins.
            it.loyaltyProgramId == choicePrivilegeProgramId && it.loyaltyAccountNumber == choicePrivilegeAccountNumber
        }
    }

    // Stored once at construction rather than recomputed, this picks the first mobile phone. With
    // no mobile phones it wraps homePhone, or an empty string when that is null, in default
    // preferences: mobilePhones empty and homePhone "123" gives GuestPhone("123",
    // GuestPhonePreferences()). It is not a constructor property, so equals and hashCode skip it,
    // and copy rebuilds it from the new values.
    val primaryPhone: GuestPhone = mobilePhones.firstOrNull()
        ?: GuestPhone(homePhone ?: "", GuestPhonePreferences())

    // Recomputed on each read, with empty parts dropped so no stray space appears: firstName "Ann"
    // with lastName "" gives "Ann", and both empty give "". Title and middleName are never
    // included, and a blank but non-empty name such as " " is kept.
    val fullName: String
        get() = listOfNotNull(firstName.takeIf { it.isNotEmpty() }, lastName.takeIf { it.isNotEmpty() }).joinToString(" ")

    // Compares every constructor property field by field and returns false at the first mismatch,
    // while the derived primaryPhone, fullName and matchedLoyaltyAccount are not compared. A
    // property added to the constructor but not listed here would let profiles that differ only in
    // it compare equal.
    override fun equals(other: Any?): Boolean {
        // The same instance is equal to itself, skipping all field checks.
        if (this === other) return true

        // The is check also smart-casts other so its fields can be read below, and null fails here
        // too.
        if (other !is GuestProfile2) return false

        // guestId is checked first, so profiles of different guests fail on the first comparison.
        if (guestId != other.guestId) return false
        if (title != other.title) return false
        if (firstName != other.firstName) return false
        if (middleName != other.middleName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        // List fields use structural list equality, so the same elements in a different order are
        // unequal.
        if (otherEmails != other.otherEmails) return false
        if (homePhone != other.homePhone) return false
        if (mobilePhones != other.mobilePhones) return false
        if (otherPhones != other.otherPhones) return false
        if (address != other.address) return false
        if (otherAddresses != other.otherAddresses) return false
        if (paymentCards != other.paymentCards) return false
        if (loyaltyProgramId != other.loyaltyProgramId) return false
        if (loyaltyAccountNumber != other.loyaltyAccountNumber) return false
        if (choicePrivilegeProgramId != other.choicePrivilegeProgramId) return false
        if (choicePrivilegeAccountNumber != other.choicePrivilegeAccountNumber) return false
        if (loyaltyAccounts != other.loyaltyAccounts) return false
        if (aaaNumber != other.aaaNumber) return false
        if (companyInformation != other.companyInformation) return false
        if (communicationPreferences != other.communicationPreferences) return false
        if (roomPreferences != other.roomPreferences) return false
        if (favoriteHotels != other.favoriteHotels) return false
        if (mobileDevices != other.mobileDevices) return false
        if (mfaData != other.mfaData) return false
        if (onlineAccountStatus != other.onlineAccountStatus) return false
        if (hasTellenixCard != other.hasTellenixCard) return false
        if (tellenixProductTypes != other.tellenixProductTypes) return false
        if (hashedCpId != other.hashedCpId) return false
        if (pointsPlusCashAccountStatus != other.pointsPlusCashAccountStatus) return false
        if (username != other.username) return false
        if (isEligibleForDigitalGiftCards != other.isEligibleForDigitalGiftCards) return false
        if (isEligibleForPlasticGiftCards != other.isEligibleForPlasticGiftCards) return false
        if (yearToDateEliteNights != other.yearToDateEliteNights) return false
        if (yearToDateElitePoints != other.yearToDateElitePoints) return false
        if (pointsForfeitureDate != other.pointsForfeitureDate) return false
        if (eliteLevel != other.eliteLevel) return false
        if (hasBarclaysCard != other.hasBarclaysCard) return false
        if (barclaysEligible != other.barclaysEligible) return false
        if (birthdayDay != other.birthdayDay) return false
        if (birthdayMonth != other.birthdayMonth) return false
        if (emailTaken != other.emailTaken) return false
        if (privacySegmentId != other.privacySegmentId) return false
        if (profileExists != other.profileExists) return false
        // Map equality ignores entry order but compares each key's list value, where order does
        // matter.
        if (personalizations != other.personalizations) return false
        if (smbParticipant != other.smbParticipant) return false

        return true
    }

    // Mirrors equals over the same properties so equal profiles always hash alike. Each step
    // multiplies the running value by 31 and adds the next field's hash, with null counting as 0,
    // and Int overflow simply wraps around.
    override fun hashCode(): Int {
        var result = guestId.hashCode()
        // For example, if guestId hashes to 7 and title is null, result becomes 31 * 7 + 0 = 217.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + firstName.hashCode()
        result = 31 * result + (middleName?.hashCode() ?: 0)
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + otherEmails.hashCode()
        result = 31 * result + (homePhone?.hashCode() ?: 0)
        result = 31 * result + mobilePhones.hashCode()
        result = 31 * result + otherPhones.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + otherAddresses.hashCode()
        result = 31 * result + paymentCards.hashCode()
        result = 31 * result + (loyaltyProgramId?.hashCode() ?: 0)
        result = 31 * result + (loyaltyAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (choicePrivilegeProgramId?.hashCode() ?: 0)
        result = 31 * result + (choicePrivilegeAccountNumber?.hashCode() ?: 0)
        result = 31 * result + loyaltyAccounts.hashCode()
        result = 31 * result + (aaaNumber?.hashCode() ?: 0)
        result = 31 * result + (companyInformation?.hashCode() ?: 0)
        result = 31 * result + communicationPreferences.hashCode()
        result = 31 * result + roomPreferences.hashCode()
        result = 31 * result + favoriteHotels.hashCode()
        result = 31 * result + mobileDevices.hashCode()
        result = 31 * result + (mfaData?.hashCode() ?: 0)
        result = 31 * result + (onlineAccountStatus?.hashCode() ?: 0)
        result = 31 * result + hasTellenixCard.hashCode()
        result = 31 * result + tellenixProductTypes.hashCode()
        result = 31 * result + (hashedCpId?.hashCode() ?: 0)
        result = 31 * result + (pointsPlusCashAccountStatus?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + isEligibleForDigitalGiftCards.hashCode()
        result = 31 * result + isEligibleForPlasticGiftCards.hashCode()
        // An Int's hash is its own value, so 12 elite nights adds 12 at this step.
        result = 31 * result + yearToDateEliteNights.hashCode()
        result = 31 * result + yearToDateElitePoints.hashCode()
        result = 31 * result + (pointsForfeitureDate?.hashCode() ?: 0)
        result = 31 * result + (eliteLevel?.hashCode() ?: 0)
        // hasBarclaysCard defaults to false but is nullable, so an explicitly passed null still
        // needs the ?: 0 guard.
        result = 31 * result + (hasBarclaysCard?.hashCode() ?: 0)
        result = 31 * result + (barclaysEligible?.hashCode() ?: 0)
        result = 31 * result + (birthdayDay?.hashCode() ?: 0)
        result = 31 * result + (birthdayMonth?.hashCode() ?: 0)
        result = 31 * result + (emailTaken?.hashCode() ?: 0)
        result = 31 * result + (privacySegmentId?.hashCode() ?: 0)
        result = 31 * result + (profileExists?.hashCode() ?: 0)
        result = 31 * result + personalizations.hashCode()
        result = 31 * result + (smbParticipant?.hashCode() ?: 0)
        return result
    }

    // Prints every constructor property in declaration order, with nested values rendered through
    // their own toString. The text starts with GuestProfile( rather than the class name.
    override fun toString(): String {
        return "GuestProfile(guestId=$guestId, title=$title, firstName=$firstName, middleName=$middleName" +
            ", lastName=$lastName, email=$email, otherEmails=$otherEmails, homePhone=$homePhone" +
            ", mobilePhones=$mobilePhones, otherPhones=$otherPhones, address=$address" +
            ", otherAddresses=$otherAddresses, paymentCards=$paymentCards, loyaltyProgramId=$loyaltyProgramId" +
            ", loyaltyAccountNumber=$loyaltyAccountNumber, choicePrivilegeProgramId=$choicePrivilegeProgramId" +
            ", choicePrivilegeAccountNumber=$choicePrivilegeAccountNumber, loyaltyAccounts=$loyaltyAccounts" +
            ", aaaNumber=$aaaNumber, companyInformation=$companyInformation" +
            ", communicationPreferences=$communicationPreferences, roomPreferences=$roomPreferences" +
            ", favoriteHotels=$favoriteHotels, mobileDevices=$mobileDevices, mfaData=$mfaData" +
            ", onlineAccountStatus=$onlineAccountStatus, hasTellenixCard=$hasTellenixCard" +
            ", tellenixProductTypes=$tellenixProductTypes, hashedCpId=$hashedCpId" +
            ", pointsPlusCashAccountStatus=$pointsPlusCashAccountStatus, username=$username" +
            ", isEligibleForDigitalGiftCards=$isEligibleForDigitalGiftCards" +
            ", isEligibleForPlasticGiftCards=$isEligibleForPlasticGiftCards" +
            ", yearToDateEliteNights=$yearToDateEliteNights, yearToDateElitePoints=$yearToDateElitePoints" +
            ", pointsForfeitureDate=$pointsForfeitureDate, eliteLevel=$eliteLevel, hasBarclaysCard=$hasBarclaysCard" +
            ", barclaysEligible=$barclaysEligible, birthdayDay=$birthdayDay, birthdayMonth=$birthdayMonth" +
            ", emailTaken=$emailTaken, privacySegmentId=$privacySegmentId, profileExists=$profileExists" +
            ", personalizations=$personalizations, smbParticipant=$smbParticipant)"
    }
}
