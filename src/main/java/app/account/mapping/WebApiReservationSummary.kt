package app.account.mapping

import kotlinx.datetime.LocalDate as LocalDate2
import kotlinx.datetime.LocalTime as LocalTime2
import decimal.Decimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import webapi.model.Address2
import webapi.model.HotelImage

/**
 * Summary of a stay reservation as exchanged with the web API.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.stays.model.WebApiReservationSummary")
data class WebApiReservationSummary (

    @SerialName("address")
    val address: Address2,

    @SerialName("brandCode")
    val brandCode: String,

    @SerialName("cancellationId")
    val cancellationId: String? = null,

    @SerialName("checkInDate")
    val checkInDate: LocalDate2,

    @SerialName("checkInStatus")
    val checkInStatus: String? = null,

    @SerialName("checkInTime")
    val checkInTime: LocalTime2? = null,

    @SerialName("checkOutDate")
    val checkOutDate: LocalDate2,

    @SerialName("checkOutTime")
    val checkOutTime: LocalTime2? = null,

    @SerialName("confirmationId")
    val confirmationId: String,

    @SerialName("eliteLevel")
    val eliteLevel: String? = null,

    @SerialName("externalConfirmationIdList")
    val externalConfirmationIdList: List<String> = listOf(),

    @SerialName("groupId")
    val groupId: String? = null,

    @SerialName("hotelId")
    val hotelId: String,

    @SerialName("hotelLocation")
    val hotelLocation: String? = null,

    @SerialName("hotelName")
    val hotelName: String? = null,

    @SerialName("phone")
    val phone: String? = null,

    @SerialName("images")
    val images: List<HotelImage> = listOf(),

    @SerialName("lastName")
    val lastName: String? = null,

    @SerialName("latitude")
    val latitude: Decimal? = null,

    @SerialName("longitude")
    val longitude: Decimal? = null,

    @SerialName("loyaltyAccountNumber")
    val loyaltyAccountNumber: String? = null,

    @SerialName("nights")
    val nights: Int = 0,

    @SerialName("numberOfRooms")
    val numberOfRooms: Int = 0,

    @SerialName("pointsEarned")
    val pointsEarned: Decimal? = null,

    @SerialName("pointsRedeemed")
    val pointsRedeemed: Decimal? = null,

    @SerialName("productCode")
    val productCode: String,

    @SerialName("reservationStatus")
    val reservationStatus: String

)
