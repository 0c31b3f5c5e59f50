/*
 * Converts web API room-stay and charge models into mobile model types, wrapping amounts in
 * Decimal and rebuilding dates as kotlinx LocalDate values from year, month and day. Room stays
 * map one to one, keeping taxes and fees only when they are itemized. Charges become DiscountItem
 * when they carry a positive percentage, and FlatCharge otherwise. A currency with no decimal
 * places defaults to 2, and its missing text fields default to empty strings.
 */
package app.booking

import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails
import kotlinx.datetime.LocalDate as LocalDate2
import decimal.Decimal
import java.math.BigDecimal
import chi.mobile.model.Charge
import chi.mobile.model.Currency2
import chi.mobile.model.DiscountItem
import chi.mobile.model.FlatCharge
import chi.mobile.model.ItemizedTaxFeeAmount2
import chi.mobile.model.RoomStayCharges2

fun RoomStayDetails.toRoomStayItem(): RoomStayCharges2 {
    val taxesItemized = taxes?.takeIf { !it.itemizedValues.isNullOrEmpty() }
        ?.let { tax ->
            ItemizedTaxFeeAmount2(
                amount = Decimal(tax.total),
                itemizedValues = tax.itemizedValues?.mapValues { (_, value) -> Decimal(value.toDouble()) } ?: emptyMap(),
            )
        }
    val feesItemized = fees?.takeIf { !it.itemizedValues.isNullOrEmpty() }
        ?.let { fee ->
            ItemizedTaxFeeAmount2(
                amount = Decimal(fee.total),
                itemizedValues = fee.itemizedValues?.mapValues { (_, value) -> Decimal(value.toDouble()) } ?: emptyMap(),
            )
        }
    return RoomStayCharges2(
        startDate = LocalDate2(startDate.year, startDate.monthOfYear, startDate.dayOfMonth),
        endDate = LocalDate2(endDate.year, endDate.monthOfYear, endDate.dayOfMonth),
        nights = nights,
        ratePlanCode = ratePlanCode,
        avgNightlyBeforeTaxFees = avgNightlyBeforeTax?.let(::Decimal),
        avgNightlyAfterTax = avgNightlyAfterTax?.let(::Decimal),
        avgNightlyPoints = avgNightlyPoints?.let(::Decimal),
        totalBeforeTax = beforeTax?.let(::Decimal),
        totalAfterTax = afterTax?.let(::Decimal),
        currency = currency?.let {
            // Example: a currency with null decimalPlaces gets 2, while one with 0 keeps 0.
            Currency2(
                code = it.code.orEmpty(),
                description = it.description.orEmpty(),
                symbol = it.symbol.orEmpty(),
                decimalPlaces = it.decimalPlaces?.toInt() ?: 2,
            )
        },
        taxes = taxesItemized,
        fees = feesItemized,
    )
}

/**
 * Keeps the list's order and size.
 */
fun List<RoomStayDetails>.toRoomStayItems(): List<RoomStayCharges2> = map { it.toRoomStayItem() }

fun List<AbstractCharge>.toChargeItems(): List<Charge> =
    map { charge ->
        if (charge.percentage != null && charge.percentage > BigDecimal.ZERO) {
            // Chosen when the percentage is above zero; for example, 10 gives a 10 percent
            // DiscountItem. The amount and currency are not carried over.
            DiscountItem(
                percentage = Decimal(charge.percentage),
                type = Charge.Type.find(charge.chargeType.name),
                startDate = LocalDate2(charge.startDate.year, charge.startDate.monthOfYear, charge.startDate.dayOfMonth),
                endDate = LocalDate2(charge.endDate.year, charge.endDate.monthOfYear, charge.endDate.dayOfMonth),
                description = Charge.Description(charge.description, charge.longDescription),
            )
        } else {
            // Reached for a null, zero or negative percentage. The frequency and charge type are
            // looked up by their enum names.
            FlatCharge(
                amount = Decimal(charge.amount),
                currency = charge.currency?.let {
                    Currency2(
                        code = it.code.orEmpty(),
                        description = it.description.orEmpty(),
                        symbol = it.symbol.orEmpty(),
                        decimalPlaces = it.decimalPlaces?.toInt() ?: 2,
                    )
                },
                frequency = FlatCharge.Frequency.fromLabel(charge.frequency.name),
                type = Charge.Type.find(charge.chargeType.name),
                startDate = LocalDate2(charge.startDate.year, charge.startDate.monthOfYear, charge.startDate.dayOfMonth),
                endDate = LocalDate2(charge.endDate.year, charge.endDate.monthOfYear, charge.endDate.dayOfMonth),
                description = Charge.Description(charge.description, charge.longDescription),
            )
        }
    }
