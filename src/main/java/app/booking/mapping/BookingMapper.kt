/*
 * Turns a tax-or-fee record from either of two GraphQL field sets into a booking Charge. A
 * positive percentage yields a DiscountItem. Otherwise a positive amount with a frequency yields a
 * FlatCharge. Anything else yields null. Both functions check the branches in the same order, so a
 * percentage wins when both values are set.
 */
package app.booking.mapping

import kotlinx.datetime.LocalDate
import decimal.Decimal
import app.hotel.graphql.HotelTaxAndFeeFields
import app.hotel.graphql.TaxFeeChargeFields
import chi.mobile.model.Charge
import chi.mobile.model.DiscountItem
import chi.mobile.model.FlatCharge

/**
 * A zero or negative percentage falls through to the amount check. For example, percentage 0,
 * amount 25 and a set frequency give a FlatCharge.
 */
suspend fun HotelTaxAndFeeFields.toBookingResult(): Charge? =
	if((percentage != null) && (percentage > Decimal.ZERO)) {
		// LocalDate.parse throws on a date string that is not in ISO format, and missing
		// description texts become empty strings.
		DiscountItem(
			percentage = percentage,
			type = Charge.Type.find(type),
			startDate = LocalDate.parse(startDate),
			endDate = LocalDate.parse(endDate),
			description = Charge.Description(
				short = description?.shortText ?: "",
				long = description?.longText ?: ""
			)
		)
	}
	else if((amount != null) && (amount > Decimal.ZERO) && (frequency != null)) {
		FlatCharge(
			amount = amount,
			null,
			frequency = FlatCharge.Frequency.fromLabel(frequency),
			type = Charge.Type.find(type),
			startDate = LocalDate.parse(startDate),
			endDate = LocalDate.parse(endDate),
			description = Charge.Description(
				short = description?.shortText ?: "",
				long = description?.longText ?: ""
			)
		)
	}
	else
		null

suspend fun TaxFeeChargeFields.toBookingCharge(): Charge? =
	if((percentage != null) && (Decimal(percentage) > Decimal.ZERO)) {
		DiscountItem(
			percentage = Decimal(percentage),
			type = Charge.Type.find(type),
			startDate = LocalDate.parse(startDate),
			endDate = LocalDate.parse(endDate),
			description = Charge.Description(
				short = description?.shortText ?: "",
				long = description?.longText ?: ""
			)
		)
	}
	else if((amount != null) && (amount > Decimal.ZERO) && (frequency != null)) {
		FlatCharge(
			amount = amount,
			null,
			frequency = FlatCharge.Frequency.fromLabel(frequency),
			type = Charge.Type.find(type),
			startDate = LocalDate.parse(startDate),
			endDate = LocalDate.parse(endDate),
			description = Charge.Description(
				short = description?.shortText ?: "",
				long = description?.longText ?: ""
			)
		)
	}
	else
		null
