/*
 * Maps bed types, company details, rate plans and tax or fee entries onto checkout and model
 * types. Both the tax list and the fee list go through one private converter. It drops entries
 * that lack a type or any value, and builds a DiscountItem or a FlatCharge. The converter
 * suspends, because it may look up a currency through CurrencyRepository.
 */
package checkout.provider

import app.hotel.booking.BedType
import app.hotel.graphql.CompanyDetailFields
import app.hotel.graphql.TaxFeeChargeFields
import booking.request.ComplementBedType
import decimal.Decimal
import decimal.toDecimal
import kotlinx.datetime.LocalDate
import chi.mobile.model.Charge
import chi.mobile.model.CurrencyRepository
import chi.mobile.model.DiscountItem
import chi.mobile.model.FlatCharge
import pricing2.RatePlanDetail
import pricing2.TaxesAndFees

/**
 * The when is exhaustive, so adding a BedType constant without a branch here stops compilation.
 */
fun BedType.toCheckoutType() = when (this) {
    BedType.CRIB -> ComplementBedType.CRIB
    BedType.ROLLAWAY -> ComplementBedType.ROLLAWAY
}

/**
 * A null receiver gives null, and only companyId and companyType are carried over.
 */
internal fun CompanyDetailFields.CompanyDetails?.toAmount(): chi.mobile.model.CompanyDetails? =
    this?.let {
        chi.mobile.model.CompanyDetails(
            companyId = it.companyId,
            companyType = it.companyType
        )
    }

/**
 * A missing ratePlan gives an empty code and name, false flags and an empty category list, while
 * the text fields stay null.
 */
fun RatePlanDetail.toOrderSummary() =
    app.hotel.booking.RatePlanDetail(
        code = this.ratePlan?.code.orEmpty(),
        name = this.ratePlan?.name.orEmpty(),
        title = this.ratePlan?.title,
        subTitle = this.ratePlan?.subTitle,
        shortDescription = this.ratePlan?.shortDescription,
        longDescription = this.ratePlan?.longDescription,
        disclaimerText = this.ratePlan?.disclaimerText,
        memberRate = this.ratePlan?.memberRate ?: false,
        requiresCP = this.ratePlan?.requiresCP ?: false,
        taxInclusive = this.ratePlan?.taxInclusive ?: false,
        ratePlanCategories = this.ratePlan?.ratePlanCategories?.toList()
            ?: listOf(),
        extraPersonChargeExcluded = this.ratePlan?.extraPersonChargeExcluded ?: false
    )

/**
 * A null list gives an empty result, and mapNotNull drops entries the converter rejects, so the
 * output can be shorter than the input.
 */
suspend fun TaxesAndFees.fees(currencyProvider: CurrencyRepository): List<Charge> =
    this.fees?.toList().orEmpty().mapNotNull {
        it.taxFeeChargeFields.toCharge(currencyProvider)
    }

/**
 * Applies the same filtering as fees, to the taxes list.
 */
suspend fun TaxesAndFees.taxes(currencyProvider: CurrencyRepository): List<Charge> =
    this.taxes?.toList().orEmpty().mapNotNull {
        it.taxFeeChargeFields.toCharge(currencyProvider)
    }


private suspend fun TaxFeeChargeFields.toCharge(currencyProvider: CurrencyRepository): Charge? {
    // A missing type skips the entry, since Charge.Type.valueOf needs a name.
    val chargeType = type ?: return null
    // At least one of amount or percentage must be present; if both are, the percentage is checked
    // first below.
    if (amount == null && percentage == null) {
        return null
    }
    val chargeAmount = amount
    val chargePercentage = percentage?.toDecimal()

    val chargeDescription = Charge.Description(short = description?.shortText ?: "", long = description?.longText ?: "")

    // For example, percentage 10 with amount 25 gives a DiscountItem at 10. Percentage 0 with
    // amount 25 and a frequency gives a FlatCharge. Amount 25 with no frequency gives null.
    return when {
        // A positive chargePercentage makes a DiscountItem
        chargePercentage != null && chargePercentage > Decimal.ZERO -> DiscountItem(
            percentage = chargePercentage,
            type = Charge.Type.valueOf(chargeType),
            startDate = LocalDate.parse(startDate),
            endDate = LocalDate.parse(endDate),
            description = chargeDescription
        )
        // Otherwise a positive chargeAmount with a frequency makes a FlatCharge
        chargeAmount != null && chargeAmount > Decimal.ZERO -> {
            // With no frequency the let is skipped, so even a positive amount yields null.
            frequency?.let {
                val chargeFrequency = FlatCharge.Frequency.fromLabel(it)
                // A blank or missing currencyCode leaves currency null without calling the
                // repository.
                FlatCharge(
                    amount = chargeAmount,
                    currency = currencyCode?.takeIf { code -> code.isNotEmpty() }?.let { code ->
                        currencyProvider.getCurrency(code)
                    },
                    frequency = chargeFrequency,
                    type = Charge.Type.valueOf(chargeType),
                    startDate = LocalDate.parse(startDate),
                    endDate = LocalDate.parse(endDate),
                    description = chargeDescription
                )
            }
        }
        else -> null
    }
}
