/*
 * Builds a RoomStayCharges for a search from one GraphQL room rate plus the caller's stay dates
 * and night count. Each price and points figure is kept only when it is strictly positive, so a
 * zero and a missing value both become null. Taxes and fees carry their itemized breakdown,
 * decoded from a JSON string.
 */
package app.booking.mapping

import kotlinx.datetime.LocalDate
import decimal.Decimal
import app.hotel.graphql.HotelRoomRateFields
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import chi.mobile.model.ItemizedTaxFeeAmount
import chi.mobile.model.RoomStayCharges

/**
 * The dates and nights are passed through unchecked, and nothing here ties nights to the span
 * between startDate and endDate.
 */
fun HotelRoomRateFields.toSearchRequest(
	startDate: LocalDate,
	endDate: LocalDate,
	nights: Int
): RoomStayCharges =
	RoomStayCharges(
		startDate = startDate,
		endDate = endDate,
		nights = nights,
		ratePlanCode = ratePlanCode,
		avgNightlyBeforeTaxFees = avgNightlyAmountBeforeTaxFees?.takeIf { it > Decimal.ZERO },
		avgNightlyBeforeTax = avgNightlyAmount?.takeIf { it > Decimal.ZERO },
		avgNightlyAfterTax = avgNightlyAmountAfterTaxFees?.takeIf { it > Decimal.ZERO },
		avgNightlyPoints = avgNightlyPoints?.takeIf { it > Decimal.ZERO },
		strikeThroughAmount = strikethroughDetails?.avgNightlyAmount?.takeIf { it > Decimal.ZERO },
		strikeThroughPoints = strikethroughDetails?.avgNightlyPoints?.takeIf { it > Decimal.ZERO },
		totalBeforeTaxFees = amountBeforeTaxFees?.takeIf { it > Decimal.ZERO },
		totalBeforeTax = amount?.takeIf { it > Decimal.ZERO },
		totalPoints = points?.takeIf { it > Decimal.ZERO },
		savings = discountPercentage.takeIf { (it != null) && (it > 0) },
		taxes = taxes?.itemizedTaxFeeAmountFields
			?.let { fields ->
				ItemizedTaxFeeAmount(
					amount = fields.total,
					itemizedValues = fields.itemizedValues?.let {
						// itemizedValues is JSON text mapping names to decimals. A JSON null or a
						// missing string yields an empty map, and malformed text makes the decoder
						// throw.
						Json.decodeFromString(MapSerializer(String.serializer(), Decimal.serializer()).nullable, it)
					} ?: emptyMap()
				)
			},
		fees = fees?.itemizedTaxFeeAmountFields
			?.let { fields ->
				ItemizedTaxFeeAmount(
					amount = fields.total,
					itemizedValues = fields.itemizedValues?.let {
						Json.decodeFromString(MapSerializer(String.serializer(), Decimal.serializer()).nullable, it)
					} ?: emptyMap()
				)
			}
	)
