package checkin.state

import chi.mobile.model.Currency
import decimal.Decimal

/**
 * State to hold room charges information.
 * Contains charges for one room
 *
 * @param [nights] The number of nights charged for the room
 * @param [amount] The amount charged for this room
 * @param [points] The number of points for this room
 * @param [currency] The type of the currency, if applicable
 */
data class RoomChargesState(
    val nights: Int,
    val amount: Decimal?,
    val points: Decimal?,
    val currency: Currency?
)
