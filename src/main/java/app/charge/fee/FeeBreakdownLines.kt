/*
 * Turns one charge and the room, guest and night counts into display lines. Each line pairs a
 * label with a FeePrice whose value is the charge amount multiplied by the matching count. Each of
 * the four line builders formats a quantity phrase from a plural resource and wraps it in the
 * shared multiplier format. It then joins that phrase to the charge description and unit amount
 * through formatFeeLine or formatIndexedLine. All text comes from the Koin-provided Context, so
 * Koin must hold a Context before any builder runs.
 */
package app.charge.fee

import android.content.Context
import app.resid.PluralIds
import app.resid.StringResources
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails
import java.math.BigDecimal
import org.koin.java.KoinJavaComponent.inject

class FeeBreakdownLines(
    private val fee: AbstractCharge,
    private val roomsQty: Int,
    private val guestsQty: Int,
    private val nightsQty: Int,
) : FeeLineSource {

    /**
     * Resolved lazily from Koin on first use, not when the object is constructed.
     */
    private val context: Context by inject(Context::class.java)

    override fun flatLines(): List<Pair<String, FeePrice>> {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // The price below is amount times roomsQty, so 10 with 3 rooms gives 30.
        val roomsDesc = context.resources.getString(
            StringResources.fee_multiplier_format,
            context.resources.getQuantityString(
                PluralIds.fee_rooms,
                roomsQty,
                roomsQty
            )
        )

        return listOf(
            formatFeeLine(fee, roomsDesc) to FeePrice(
                value = fee.amount * BigDecimal(roomsQty),
                currency = fee.currency
            )
        )
    }

    override fun perNightLines(): List<Pair<String, FeePrice>> {
        val feePrice = FeePrice(
            value = fee.amount * BigDecimal(nightsQty),
            currency = fee.currency
        )

        val nightsDesc = context.resources.getString(
            StringResources.fee_multiplier_format,
            context.resources.getQuantityString(
                PluralIds.fee_nights,
                nightsQty,
                nightsQty
            )
        )

        // With several rooms, each room gets its own line carrying the full per-night total. For
        // example, amount 10, 2 rooms and 3 nights gives two lines of 30 each. A single room gets
        // one unindexed line.
        return if (roomsQty > 1) {
            (1..roomsQty).map { room ->
                formatIndexedLine(
                    fee,
                    context.resources.getString(StringResources.fee_room_label),
                    room,
                    nightsDesc
                ) to feePrice
            }
        } else {
            listOf(formatFeeLine(fee, nightsDesc) to feePrice)
        }
    }

    override fun perGuestLines(): List<Pair<String, FeePrice>> {
        val guestsDesc = context.resources.getString(
            StringResources.fee_multiplier_format,
            context.resources.getQuantityString(
                PluralIds.fee_guests,
                guestsQty,
                guestsQty
            )
        )

        return listOf(
            formatFeeLine(fee, guestsDesc) to FeePrice(
                value = fee.amount * BigDecimal(guestsQty),
                currency = fee.currency
            )
        )
    }

    override fun perRoomLines(): List<Pair<String, FeePrice>> {
        val feePrice = FeePrice(
            value = fee.amount * BigDecimal(nightsQty),
            currency = fee.currency
        )

        val nightsDesc = context.resources.getString(
            StringResources.fee_multiplier_format,
            context.resources.getQuantityString(
                PluralIds.fee_nights,
                nightsQty,
                nightsQty
            )
        )

        // Yields one line per index from 1 to guestsQty, each labelled with the guest label and
        // priced at amount times nightsQty. A guestsQty of 0 gives an empty list.
        return (1..guestsQty).map {
            formatIndexedLine(
                fee,
                context.resources.getString(StringResources.fee_guest_label),
                it,
                nightsDesc
            ) to feePrice
        }
    }

    /**
     * Shows the unit amount, not the multiplied total, followed directly by the multiplier text
     * with no separator added here.
     */
    private fun formatFeeLine(charge: AbstractCharge, feeMultiplierDesc: String) =
        "${charge.description}: ${charge.formatFeeAmount(charge.amount)}$feeMultiplierDesc"

    /**
     * Arguments go in the order qualifier, counter, description, amount text, so they must match
     * the placeholders of the indexed line resource.
     */
    private fun formatIndexedLine(
        charge: AbstractCharge,
        qualifier: String,
        counter: Int,
        feeMultiplierDesc: String,
    ) = context.getString(
        StringResources.fee_indexed_line,
        qualifier,
        counter,
        charge.description,
        "${charge.formatFeeAmount(charge.amount)}$feeMultiplierDesc",
    )

    companion object {

        // Forwards every argument by name to the charge's own buildFeeLines and does not call this
        // class's constructor itself.
        fun create(
            fee: AbstractCharge,
            roomsQty: Int,
            guestsQty: Int,
            nightsQty: Int,
            currencySymbol: String,
            details: RoomStayDetails,
        ) = fee.buildFeeLines(
            details = details,
            currencySymbol = currencySymbol,
            roomsQty = roomsQty,
            guestsQty = guestsQty,
            nightsQty = nightsQty,
        )

    }
}
