package app.hotel.mapping

import app.hotel.graphql.TaxFeeChargeFields
import chi.mobile.model.TaxFeeCharge
import chi.mobile.model.TaxFeeDescription

/**
 * The charge type is kept as the type; a missing description yields empty short and long texts, never
 * null.
 */
internal fun TaxFeeChargeFields.toContent(): TaxFeeCharge = TaxFeeCharge(
    type = type,
    startDate = startDate,
    endDate = endDate,
    currencyCode = currencyCode,
    frequency = frequency,
    amount = amount,
    percentage = percentage,
    description = TaxFeeDescription(
        shortText = description?.shortText.orEmpty(),
        longText = description?.longText.orEmpty()
    ),
)
