/*
 * Holds a stay reservation for kotlinx.serialization: stay dates, rooms, optional money and points
 * totals, payment card details and the guest.
 */
package webapi.stays.response

import kotlinx.datetime.LocalDate as LocalDate2
import decimal.Decimal
import decimal.DecimalSerializer
import chi.mobile.model.enums.DirectPayChargeType
import chi.mobile.model.enums.GuaranteeMethod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the value used as the type discriminator in polymorphic encoding. Properties
 * with defaults may be missing from input and then decode as null. guaranteeMethod, guest, rooms
 * and the dates must be present. The three totals are encoded through DecimalSerializer.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.stays.model.response.WebApiReservation")
data class WebApiReservation(
    val contextId: String,
    val checkInDate: LocalDate2,
    val checkOutDate: LocalDate2,
    val rooms: List<WebApiRoom>,
    @Serializable(DecimalSerializer::class)
    val totalBeforeTax: Decimal? = null,
    @Serializable(DecimalSerializer::class)
    val totalAfterTax: Decimal? = null,
    @Serializable(DecimalSerializer::class)
    val totalPoints: Decimal? = null,
    val currencyCode: String? = null,
    val guaranteeMethod: GuaranteeMethod,
    val creditCardType: String? = null,
    val creditCardTypeName: String? = null,
    val creditCardName: String? = null,
    val creditCardNumber: String? = null,
    val centrallyDirectBillChargeType: DirectPayChargeType? = null,
    val guest: WebApiGuest
)
