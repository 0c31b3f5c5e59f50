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
    // Any amount or points value that is zero or negative becomes null rather than being passed
    // on. For example, avgNightlyAmount 0 maps to null, while 120.50 is kept.
    return RoomStayCharges2(
        startDate = startDate,
        endDate = endDate,
        numberOfNights = numberOfNights,
        ratePlanCode = ratePlanCode,
        avgNightlyAmountBeforeTaxFees = avgNightlyAmountBeforeTaxFees?.takeIf { it > Decimal.ZERO },
        avgNightlyAmountBeforeTax = avgNightlyAmount?.takeIf { it > Decimal.ZERO },
        avgNightlyAmountAfterTax = avgNightlyAmountAfterTaxFees?.takeIf { it > Decimal.ZERO },
        avgNightlyPoints = avgNightlyPoints?.takeIf { it > Decimal.ZERO },
        strikeOutAvgNightlyAmount = strikethroughDetails?.avgNightlyAmount?.takeIf { it > Decimal.ZERO },
        strikeOutAvgNightlyPoints = strikethroughDetails?.avgNightlyPoints?.takeIf { it > Decimal.ZERO },
        amountBeforeTaxFees = amount?.takeIf { it > Decimal.ZERO },
        totalAmountBeforeTax = amountBeforeTaxFees?.takeIf { it > Decimal.ZERO },
        totalAmountBeforeTaxFees = amount?.takeIf { it > Decimal.ZERO },
        totalAmountAfterTax = points?.takeIf { it > Decimal.ZERO },
        endusersavings = discountPercentage?.takeIf { it > 0 },
        taxAmount = taxes?.itemizedTaxFeeAmountFields?.let { taxes ->
            ItemizedTaxFeeAmount2(
                total = taxes.total,
                itemizedValues = taxes.itemizedValues?.let { json ->
                    Json.decodeFromString<Map<String, Decimal>?>(
                        json
                    )
                } ?: emptyMap()
            )
        },
        feeAmount = fees?.itemizedTaxFeeAmountFields?.let { fees ->
            ItemizedTaxFeeAmount2(
                total = fees.total,
                itemizedValues = fees.itemizedValues?.let { json ->
                    Json.decodeFromString<Map<String, Decimal>?>(
                        json
                    )
                } ?: emptyMap()
            )
        }
    )
}
