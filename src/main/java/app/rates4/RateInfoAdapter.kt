/*
 * Exposes one set of GraphQL rate fields through the RoomRate2 interface. Tax, fee and
 * strikethrough values are turned into model objects lazily on first read and then reused, while
 * the plain amounts, code and percentage are read straight from the fields on every access.
 */
package app.rates4

import app.hotel.graphql.RateFields
import chi.mobile.model.ItemizedTaxFeeAmount2
import chi.mobile.model.StrikethroughDetails
import app.rates2.RoomRate2
import decimal.Decimal
import decimal.orZero

/**
 * Adapts [RateFields] into [RoomRate2].
 */
data class RateInfoAdapter(
  private val rateFields: RateFields
) : RoomRate2 {

  private val prepayRule: ItemizedTaxFeeAmount2? by lazy {
    // Only the total of the itemized fields is carried over and the itemization is dropped. A
    // missing taxes block gives null.
    rateFields.taxes?.itemizedTaxFeeAmountFields?.let {
      ItemizedTaxFeeAmount2(amount = it.total)
    }
  }

  private val cancelRule: ItemizedTaxFeeAmount2? by lazy {
    rateFields.fees?.itemizedTaxFeeAmountFields?.let {
      ItemizedTaxFeeAmount2(amount = it.total)
    }
  }

  private val depositRule: ItemizedTaxFeeAmount2? by lazy {
    rateFields.avgNightlyTaxes?.itemizedTaxFeeAmountFields?.let {
      ItemizedTaxFeeAmount2(amount = it.total)
    }
  }

  private val guaranteeRule: ItemizedTaxFeeAmount2? by lazy {
    rateFields.avgNightlyFees?.itemizedTaxFeeAmountFields?.let {
      ItemizedTaxFeeAmount2(amount = it.total)
    }
  }

  private val roomDetails: StrikethroughDetails? by lazy {
    rateFields.strikethroughDetails?.strikethroughDetailsFields?.let {
      StrikethroughDetails(
        amount = it.amount,
        points = it.points,
        avgNightlyAmount = it.avgNightlyAmount,
        avgNightlyPoints = it.avgNightlyPoints,
        ratePlanCode = it.ratePlanCode,
        currencyCode = it.currencyCode
      )
    }
  }

  private val tags: Set<String> by lazy {
    // Null categories are removed and duplicates collapse into one, and a null list gives an empty
    // set.
    rateFields.ratePlanCategories.orEmpty().filterNotNull().toSet()
  }

  override val rateName: String get() = rateFields.ratePlanCode

  override val rateType: ItemizedTaxFeeAmount2? get() = cancelRule

  override val quantity: Int? get() = rateFields.discountPercentage

  override val totalAmount: Decimal? get() = rateFields.avgNightlyAmount

  /**
   * Unlike the nullable amounts here, this one is never null, because missing points become zero.
   */
  override val baseAmount: Decimal get() = rateFields.avgNightlyPoints.orZero()

  override val pointsAmount: Decimal? get() = rateFields.avgNightlyAmountBeforeTaxFees

  override val rateCategory: StrikethroughDetails? get() = roomDetails

  override val commissionType: ItemizedTaxFeeAmount2? get() = prepayRule

  override val rateFeatures: Set<String> get() = tags
}
