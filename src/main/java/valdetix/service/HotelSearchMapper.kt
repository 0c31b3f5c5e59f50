/*
 * Builds the room stay charges model from a hotel room rate returned by a GraphQL query, together
 * with the stay dates and night count that the caller supplies.
 */
package valdetix.service

import app.hotel.graphql.HotelRoomRateFields
import kotlinx.datetime.LocalDate as LocalDate2
import decimal.Decimal
import kotlinx.serialization.json.Json
import chi.mobile.model.ItemizedTaxFeeAmount2
import chi.mobile.model.RoomStayCharges2

/**
 * Maps GraphQL room rate fields to [RoomStayCharges2]. Amounts that are not positive become null,
 * and itemized tax and fee values are decoded from their JSON string.
 */
fun HotelRoomRateFields.toSearchRequest(
    startDate: LocalDate2,
    endDate: LocalDate2,
    numberOfNights: Int
): RoomStayCharges2 {
    // Dates and nights are copied from the arguments and are not checked against the rate. Every
    // amount is filtered separately, so a zero or missing value becomes null: for example, an
    // amount of 0 fails the check and is stored as null, the same as an absent one. Strikethrough
    // values are null whenever strikethroughDetails is null. Tax and fee totals are kept without
    // the positive check. An itemized JSON that is null, or that decodes to null, becomes an empty
    // map, and malformed JSON makes decodeFromString throw.
    return RoomStayCharges2(
        startDate = startDate,
        endDate = endDate,
        nights = numberOfNights,
        ratePlanCode = ratePlanCode,
        avgNightlyBeforeTaxFees = avgNightlyAmountBeforeTaxFees?.takeIf { it > Decimal.ZERO },
        avgNightlyBeforeTax = avgNightlyAmount?.takeIf { it > Decimal.ZERO },
        avgNightlyAfterTax = avgNightlyAmountAfterTaxFees?.takeIf { it > Decimal.ZERO },
        avgNightlyPoints = avgNightlyPoints?.takeIf { it > Decimal.ZERO },
        strikeThroughAmount = strikethroughDetails?.avgNightlyAmount?.takeIf { it > Decimal.ZERO },
        strikeThroughPoints = strikethroughDetails?.avgNightlyPoints?.takeIf { it > Decimal.ZERO },
        totalBeforeTaxFees = amountBeforeTaxFees?.takeIf { it > Decimal.ZERO },
        totalBeforeTax = amount?.takeIf { it > Decimal.ZERO },
        totalAfterTax = amountAfterTaxFees?.takeIf { it > Decimal.ZERO },
        totalPoints = points?.takeIf { it > Decimal.ZERO },
        savings = discountPercentage?.takeIf { it > 0 },
        taxes = taxes?.itemizedTaxFeeAmountFields?.let { taxes ->
            ItemizedTaxFeeAmount2(
                amount = taxes.total,
                itemizedValues = taxes.itemizedValues?.let { json ->
                    Json.decodeFromString<Map<String, Decimal>?>(
                        json
                    )
                } ?: emptyMap()
            )
        },
        fees = fees?.itemizedTaxFeeAmountFields?.let { fees ->
            ItemizedTaxFeeAmount2(
                amount = fees.total,
                itemizedValues = fees.itemizedValues?.let { json ->
                    Json.decodeFromString<Map<String, Decimal>?>(
                        json
                    )
                } ?: emptyMap()
            )
        }
    )
}
