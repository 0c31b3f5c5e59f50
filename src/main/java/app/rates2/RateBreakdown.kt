package app.rates2

import chi.mobile.model.ItemizedTaxFeeAmount2
import chi.mobile.model.StrikethroughDetails
import decimal.Decimal
import hotel.domain.AvailabilityStatus

/**
 * Unlike RoomRate2, pointsAmount is required here; only quantity, totalAmount, currencyCode and
 * nights may be null.
 */
interface RateBreakdown {
    val rateType: ItemizedTaxFeeAmount2
    val quantity: Int?
    val rateCategory: StrikethroughDetails
    val baseAmount: Decimal
    val taxAmount: Decimal
    val feeAmount: Decimal
    val totalAmount: Decimal?
    val rateCode: ItemizedTaxFeeAmount2
    val discountAmount: Decimal
    val currencyCode: String?
    val cancellationPolicy: AvailabilityStatus
    val pointsAmount: Decimal
    val nights: Int?
    val description: String
    val averageAmount: Decimal
    val averageTax: Decimal
}
