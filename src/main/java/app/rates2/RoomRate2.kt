package app.rates2

import chi.mobile.model.ItemizedTaxFeeAmount2
import chi.mobile.model.StrikethroughDetails
import decimal.Decimal

/**
 * baseAmount is required; rateType, quantity, rateCategory, totalAmount, pointsAmount and
 * commissionType may be null.
 */
interface RoomRate2 {
    val rateType: ItemizedTaxFeeAmount2?
    val quantity: Int?
    val rateCategory: StrikethroughDetails?
    val baseAmount: Decimal
    val totalAmount: Decimal?
    val pointsAmount: Decimal?
    val commissionType: ItemizedTaxFeeAmount2?
    val rateFeatures: Set<String>
    val rateName: String
}
