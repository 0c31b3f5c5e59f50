/*
 * Immutable room rate data; unlike RateInfo its amount is non-null, and the adult-only, child-age
 * and currency fields default to false, false and null.
 */
package hotel.model

import decimal.Decimal
import hotel.roomrate.ExtraBedDetails
import chi.mobile.model.Currency2

data class RoomInfoModel(
    val rateCode: String,
    val maxOccupancy: Int,
    val adultOnly: Boolean = false,
    val childAgesRequired: Boolean = false,
    val rateAmount: Decimal,
    val currency: Currency2? = null,
    val extraBedDetails: ExtraBedDetails?,
)
