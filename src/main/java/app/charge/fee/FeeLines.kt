/*
 * Builds display lines for a charge by choosing a FeeLineSource and one of its four methods.
 * buildFeeLines first replaces the charge's currency, then uses FeeBreakdownLines when the stay
 * has points and RoomFeeLines otherwise, and the charge frequency picks which line method runs.
 * formatFeeAmount renders an amount as plain money text through ChargeFormatter.
 */
package app.charge.fee

import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.AbstractCharge.Frequency.PER_PERSON_PER_DAY
import com.drabenix.androiddata.service.webapi.model.AbstractCharge.Frequency.PER_PERSON_PER_NIGHT
import com.drabenix.androiddata.service.webapi.model.AbstractCharge.Frequency.PER_PERSON_PER_STAY
import com.drabenix.androiddata.service.webapi.model.AbstractCharge.Frequency.PER_ROOM_PER_DAY
import com.drabenix.androiddata.service.webapi.model.AbstractCharge.Frequency.PER_ROOM_PER_NIGHT
import com.drabenix.androiddata.service.webapi.model.AbstractCharge.Frequency.PER_ROOM_PER_STAY
import com.drabenix.androiddata.service.webapi.model.Currency
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails
import java.math.BigDecimal

fun AbstractCharge.buildFeeLines(
    details: RoomStayDetails,
    currencySymbol: String = currency.symbol,
    roomsQty: Int = 1,
    guestsQty: Int = 1,
    nightsQty: Int = 1,
    numerationInit: Int = 1,
    numerationLimit: Int = 1,
): List<Pair<String, FeePrice>> {

    // This mutates the receiver: its currency becomes a new Currency whose symbol is set here. The
    // charge's own symbol wins, and currencySymbol is used only when that symbol is null.
    currency = Currency().apply {
        symbol = this@buildFeeLines.currency?.symbol ?: currencySymbol
    }

    val feeLines = when {
        hasPoints(details) -> FeeBreakdownLines(this, roomsQty, guestsQty, nightsQty)
        else -> RoomFeeLines(this, details, numerationInit, numerationLimit)
    }

    // Any frequency not listed yields one line with empty text and a zero price.
    return when (frequency) {
        PER_PERSON_PER_STAY -> feeLines.perGuestLines()
        PER_ROOM_PER_STAY -> feeLines.flatLines()
        PER_ROOM_PER_NIGHT, PER_ROOM_PER_DAY -> feeLines.perNightLines()
        PER_PERSON_PER_NIGHT, PER_PERSON_PER_DAY -> feeLines.perRoomLines()
        else -> listOf(Pair("", FeePrice(BigDecimal.ZERO)))
    }
}

fun AbstractCharge.formatFeeAmount(amount: BigDecimal): String = ChargeFormatter.formatAmount(
    currency = currency,
    amount = amount,
    showDecimalPlaces = true,
    isPoints = false,
).toString()

/**
 * Points are detected only by getPoints returning non-null.
 */
private fun hasPoints(details: RoomStayDetails) = details.getPoints() != null
