package app.charge.fee

import android.content.Context
import app.resid.PluralIds
import app.resid.StringResources
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails
import org.koin.java.KoinJavaComponent.inject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Class generating strings for fee amounts per number of rooms
 * It uses % modifiers in provided string resources to interpolate the values
 * @property fee The fee to generate information for (calling flatLines, perNightLines, perGuestLines, or perRoomLines)
 * @property numerationInit Specify the first room number used to generate the message for each room
 * @property numerationLimit Specify total number of rooms being booked
 */
class RoomFeeLines(
    private val fee: AbstractCharge,
    private val details: RoomStayDetails,
    private val numerationInit: Int,
    private val numerationLimit: Int
) : FeeLineSource {

    companion object

    private val context: Context by inject(Context::class.java)

    // returns the fee description for a room/guest(s) group/stay/night and the amount
    private fun feeLineDescription(
        charge: AbstractCharge, details: RoomStayDetails, divider: Int,
        feeMultiplierDesc: String
    ) = "${charge.description}: ${charge.formatFeeAmount(dividedSubTotal(details, divider))}" +
            feeMultiplierDesc

    // divides the fees subtotal by the qty provided
    private fun dividedSubTotal(details: RoomStayDetails, divider: Int) =
        details.subTotalFees.divide(BigDecimal(divider), 2, RoundingMode.UP)

    // used for fees generating a line per room
    // formats a fee line prefixed by the qualifier and the room counter
    private fun formatLine(
        charge: AbstractCharge,
        details: RoomStayDetails,
        qualifier: String,
        counter: Int,
        feeMultiplierDesc: String,
        divider: Int
    ): String {
        return context.getString(
            StringResources.room_fee_line, qualifier, counter,
            charge.description,
            "${charge.formatFeeAmount(dividedSubTotal(details, divider))}${feeMultiplierDesc}"
        )
    }

    // for fees charged once per room per stay
    override fun flatLines(): List<Pair<String, FeePrice>> {
        // A divider of 1 shows the whole subtotal.
        val desc = feeLineDescription(fee, details, 1, "")
        val price = FeePrice(details.subTotalFees, fee.currency)
        return listOf(Pair(desc, price))
    }

    // for rooms with multi nights stay and need to show the total amount divide on nights
    override fun perNightLines(): List<Pair<String, FeePrice>> {
        val nightTimesText = context.resources.getString(StringResources.fee_multiplier, context.resources.getQuantityString(
            PluralIds.nights, details.nights, details.nights))
        // The text shows the per-night share while the price keeps the whole subtotal, e.g. 90.00
        // over 3 nights reads 30.00.
        val desc = feeLineDescription(fee, details, details.nights, nightTimesText)
        val price = FeePrice(details.subTotalFees, fee.currency)
        return listOf(Pair(desc, price))
    }

    // for fees charged per person per stay, divided by the guests per room
    override fun perGuestLines(): List<Pair<String, FeePrice>> {
        val guestTimesText = context.resources.getString(StringResources.fee_multiplier, context.resources.getQuantityString(
            PluralIds.guests, details.totalGuestPerRoom, details.totalGuestPerRoom))
        // totalGuestPerRoom of 0 makes the division throw.
        val desc = feeLineDescription(
            fee, details, details.totalGuestPerRoom,
            guestTimesText
        )
        val price = FeePrice(details.subTotalFees, fee.currency)
        return listOf(Pair(desc, price))
    }

    // generates one line per room, dividing the fee across rooms and nights
    override fun perRoomLines(): List<Pair<String, FeePrice>> {

        val nightTimesText = context.resources.getString(StringResources.fee_multiplier, context.resources.getQuantityString(
            PluralIds.nights, details.nights, details.nights))
        // Each room's price is the subtotal split across numerationLimit rooms, rounded up to 2
        // places.
        val price = FeePrice(details.subTotalFees.divide(BigDecimal(numerationLimit), 2, RoundingMode.UP), fee.currency)

        // numerationInit 1 and numerationLimit 3 give rooms 1, 2, 3; a limit of 0 yields an empty
        // list.
        val rooms = (numerationInit until numerationLimit + numerationInit)
        return rooms.map { counter ->
            val roomText = context.resources.getString(StringResources.room)
            // The line amount is split across rooms and nights, e.g. 120.00 for 2 rooms and 3
            // nights reads 20.00, while the price stays 60.00.
            val feeLine = formatLine(fee, details, roomText, counter, nightTimesText, numerationLimit * details.nights)
            Pair(feeLine, price)
        }
    }
}
