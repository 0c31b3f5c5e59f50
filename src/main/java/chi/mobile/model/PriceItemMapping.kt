/*
 * Turns each tax or fee record, in input order, into either a flat charge in the given currency or
 * a percentage discount, and copies type, dates and descriptions the same way for both.
 */
package chi.mobile.model

import decimal.Decimal
import decimal.orZero
import kotlinx.datetime.LocalDate

fun List<TaxFeeCharge>.toPriceItems(currency: Currency2): List<Charge> = map { taxFee ->
    if (taxFee.percentage == null || !(taxFee.percentage!! > 0.0)) {
        FlatCharge(
            amount = taxFee.amount.orZero(),
            currency = currency,
            frequency = taxFee.frequency
                ?.let { FlatCharge.Frequency.fromLabel(it) }
                ?: FlatCharge.Frequency.NONE,
            type = Charge.Type.find(taxFee.type),
            startDate = LocalDate.parse(taxFee.startDate ?: ""),
            endDate = LocalDate.parse(taxFee.endDate ?: ""),
            description =
            Charge.Description(
                short = taxFee.description.shortText,
                long = taxFee.description.longText
            )
        )
    } else
        DiscountItem(
            percentage = Decimal(taxFee.percentage!!),
            type = Charge.Type.find(taxFee.type),
            startDate = LocalDate.parse(taxFee.startDate ?: ""),
            endDate = LocalDate.parse(taxFee.endDate ?: ""),
            description =
            Charge.Description(
                short = taxFee.description.shortText,
                long = taxFee.description.longText
            )
        )
}
