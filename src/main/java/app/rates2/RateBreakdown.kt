package app.rates2

import chi.mobile.model.ItemizedTaxFeeAmount2
import chi.mobile.model.StrikethroughDetails
import decimal.Decimal
import hotel.domain.AvailabilityStatus

/**
 * One room rate as the GraphQL rate fields give it: the amounts, the two itemized rules and the
 * strikethrough details may be null; availabilityStatus and description are always set.
 */
interface RateBreakdown {
    val rateType: ItemizedTaxFeeAmount2?
    val quantity: Int?
    val rateCategory: StrikethroughDetails?
    val baseAmount: Decimal?
    val taxAmount: Decimal?
    val feeAmount: Decimal?
    val totalAmount: Decimal?
    val rateCode: ItemizedTaxFeeAmount2?
    val discountAmount: Decimal?
    val currencyCode: String?
    val availabilityStatus: AvailabilityStatus
    val pointsAmount: Decimal?
    val nights: Int?
    val description: String
    val averageAmount: Decimal?
    val averageTax: Decimal?
}
