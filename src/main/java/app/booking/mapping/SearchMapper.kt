package app.booking.mapping

import datetime.LocalDate
import decimal.Decimal
import app.hotel.graphql.HotelRoomRateFields
import json.Json
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import model.ItemizedTaxFeeAmount
import model.RoomStayCharges

/**
 * Zero or negative money and points values become null, so only positive figures reach
 * RoomStayCharges. The discount percentage is kept only when it is above 0.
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
		planCode = ratePlanCode,
		nightlyAmountBeforeTaxFees = avgNightlyAmountBeforeTaxFees?.takeIf { it > Decimal.ZERO },
		nightlyAmount = avgNightlyAmount?.takeIf { it > Decimal.ZERO },
		nightlyAmountAfterTaxFees = avgNightlyAmountAfterTaxFees?.takeIf { it > Decimal.ZERO },
		nightlyPoints = avgNightlyPoints?.takeIf { it > Decimal.ZERO },
		nightlyDiscountAmount = strikethroughDetails?.avgNightlyAmount?.takeIf { it > Decimal.ZERO },
		nightlyDiscountPoints = strikethroughDetails?.avgNightlyPoints?.takeIf { it > Decimal.ZERO },
		subtotalBeforeTaxFees = amountBeforeTaxFees?.takeIf { it > Decimal.ZERO },
		subtotal = amount?.takeIf { it > Decimal.ZERO },
		totalPoints = points?.takeIf { it > Decimal.ZERO },
		totalDiscountValue = discountPercentage.takeIf { (it != null) && (it > 0) },
		taxes = taxes?.itemizedTaxFeeAmountFields
			?.let { fields ->
				ItemizedTaxFeeAmount(
					total = fields.total,
					values = fields.itemizedValues?.let {
						// itemizedValues holds a JSON object of name-to-amount. A missing string,
						// or a JSON null literal, gives an empty map.
						Json.decodeFromString(MapSerializer(String.serializer(), Decimal.serializer()).nullable, it)
					} ?: emptyMap()
				)
			},
		fees = fees?.itemizedTaxFeeAmountFields
			?.let { fields ->
				ItemizedTaxFeeAmount(
					total = fields.total,
					values = fields.itemizedValues?.let {
						// Decoded the same way as taxes.
						Json.decodeFromString(MapSerializer(String.serializer(), Decimal.serializer()).nullable, it)
					} ?: emptyMap()
				)
			}
	)
