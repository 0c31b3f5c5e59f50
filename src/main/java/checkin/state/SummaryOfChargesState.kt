package checkin.state

import app.resources4.FormattedText
import chi.mobile.model.Currency
import decimal.Decimal

/**
 * State to hold summary of charges information
 *
 * @param [title] The title of this card
 * @param [rooms] The information of charged rooms
 * @param [totalAmount] The amount charged for all rooms
 * @param [totalPoints] The points charged for all rooms
 * @param [estTaxesAndFees] The taxes and fees charged along with the room charges
 * @param [currency] The type of the currency, if applicable
 */
data class SummaryOfChargesState(
    val title: FormattedText?,
    val rooms: List<RoomChargesState>,
    val totalAmount: Decimal?,
    val totalPoints: Decimal?,
    val estTaxesAndFees: Decimal?,
    val currency: Currency?
)
