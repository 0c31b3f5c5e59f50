/*
 * Models a stay reservation as serializable data: stay dates, rooms, optional totals, points and
 * currency, the guarantee method with its card details, and the guest. The serial name is fixed,
 * so it stays the same if the Kotlin package changes.
 */
package app.search.model

import chi.mobile.model.Currency2
import chi.mobile.model.enums.DirectPayChargeType
import chi.mobile.model.enums.GuaranteeMethod
import kotlinx.datetime.LocalDate
import decimal.Decimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Totals, points, currency and the charge type default to null, but the card fields have no
 * default, so callers must pass them, null included.
 */
@Serializable
@SerialName("chi.mobile.service.stays.model.Reservation")
data class Reservation(
    val contextId: String,
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate,
    val rooms: List<Room2>,
    val totalBeforeTax: Decimal? = null,
    val totalAfterTax: Decimal? = null,
    val totalPoints: Decimal? = null,
    val currency: Currency2? = null,

    val guaranteeMethod: GuaranteeMethod,
    val creditCardType: String?,
    val creditCardTypeName: String?,
    val creditCardName: String?,
    val creditCardNumber: String?,
    val centrallyDirectBillChargeType: DirectPayChargeType? = null,


    val guest: Guest2,
)
