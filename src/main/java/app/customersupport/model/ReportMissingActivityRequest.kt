/*
 * Models the request body for a guest's report of missing activity. It carries the guest's name
 * and contact details, optional hotel and stay details, and the loyalty account balance. Many
 * properties are stored under different JSON keys through SerialName, so a wire key can differ
 * from the Kotlin property name.
 */
package app.customersupport.model

import kotlinx.datetime.LocalDate
import decimal.Decimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two partner loyalty fields have defaults (null), so only those keys may be left out
 * when decoding; the class-level SerialName replaces the class name used in polymorphic encoding.
 */
@Serializable
@SerialName("chi.mobile.service.customersupport.model.ReportMissingActivityRequest")
data class ReportMissingActivityRequest(
    @SerialName("zenteLioTopic")
    val missingActivityTopic: MissingInfoReason,
    val guestFirstName: String,
    val guestLastName: String,
    @SerialName("homePhone")
    val guestHomePhone: String?,
    @SerialName("businessPhone")
    val guestBusinessPhone: String?,
    @SerialName("email")
    val guestEmail: String,
    val guestComments: String?,
    val hotelId: String?,
    val hotelName: String?,
    val hotelCity: String?,
    val hotelSubdivision: String?,
    val hotelCountry: String?,
    val hotelBrandCode: String?,
    @SerialName("confirmationId")
    val stayConfirmationId: String?,
    @SerialName("checkInDate")
    val stayCheckInDate: LocalDate?,
    @SerialName("checkOutDate")
    val stayCheckOutDate: LocalDate?,
    @SerialName("ratePlan")
    val stayRatePlan: String?,
    @SerialName("nightlyRate")
    val stayNightlyRate: Decimal?,
    @SerialName("numberOfRooms")
    val stayNumberOfRooms: Int?,
    val choiceLoyaltyAccountBalance: Decimal,
    val partnerLoyaltyProgramId: String? = null,
    val partnerLoyaltyAccountNumber: String? = null,
)
