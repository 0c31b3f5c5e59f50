/*
 * Holds one guest's profile as an immutable serializable record, grouping identity, loyalty
 * account numbers, contact details, marketing consent flags, stay preferences and linked cards,
 * phones and devices. It has no logic of its own beyond what the data class and
 * kotlinx.serialization generate: copying, equality and a serializer.
 */
package address

import app.guestprofile2.GuestPaymentCard
import app.guestprofile2.GuestPhone
import app.guestprofile2.GuestMobileDevice
import app.guestprofile2.PointsPlusCashAccountStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name takes the place of the class name wherever the serializer records a type, such
 * as the class discriminator in polymorphic JSON. Under the default decoding rules, each property
 * without a default must be present: input lacking email or homePhone fails even though both are
 * nullable. A missing profileExists decodes as null and a missing hasBarclaysCard as false, so
 * those nullable flags are null only when the input sends an explicit null.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.guestprofile.model.GuestProfile")
data class GuestProfile(
    val guestId: String,
    val title: String? = null,
    val firstName: String,
    val middleName: String? = null,
    val lastName: String,
    val loyaltyProgramId: String,
    val loyaltyAccountNumber: String,
    val choicePrivilegeProgramId: String,
    val choicePrivilegeAccountNumber: String,
    val email: String?,
    val address: AddressAdapter? = null,
    val homePhone: String?,
    val mobilePhones: List<GuestPhone> = listOf(),
    val clientId: String? = null,
    val isUserEligibleForDigitalGiftCards: Boolean = false,
    val isUserEligibleForPlasticGiftCards: Boolean = false,
    val partnerShare: Boolean = false,
    val sendDirectMail: Boolean = false,
    val sendEmail: Boolean = false,
    val sendNewsletterEmail: Boolean = false,
    val sendPartnerEmail: Boolean = false,
    val sendPromotionalEmail: Boolean = false,
    val sendStatementEmail: Boolean = false,
    val sendSurveyEmail: Boolean = false,
    val choicePrivilegesLanguagePreference: String? = null,
    val otherAddresses: List<AddressAdapter> = listOf(),
    val otherEmails: List<String> = listOf(),
    val otherPhones: List<String> = listOf(),
    val aaaNumber: String? = null,
    val creditCardNumber: String? = null,
    val favoriteHotels: List<String> = listOf(),
    val hasTellenixCard: Boolean = false,
    val tellenixProductTypes: List<String> = listOf(),
    val paymentCards: List<GuestPaymentCard> = listOf(),
    val companyName: String? = null,
    val smokingPreference: Boolean = false,
    val bedPreference: String? = null,
    val numberOfBedsPreference: Int? = null,
    val numberOfChildrenPreference: Int? = null,
    val roomLocationPreference: String? = null,
    val hashedCpId: String? = null,
    val onlineAccountStatus: String? = null,
    val username: String? = null,
    val birthdayDay: Int? = null,
    val birthdayMonth: Int? = null,
    val mobileDevices: List<GuestMobileDevice> = listOf(),
    val hasBarclaysCard: Boolean? = false,
    val barclaysEligible: Boolean? = false,
    val emailTaken: Boolean? = false,
    val pointsPlusCashAccountStatus: PointsPlusCashAccountStatus? = null,
    val privacySegmentId: String? = null,
    val profileExists: Boolean? = null
)
