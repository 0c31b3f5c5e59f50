package chi.mobile.model

import kotlinx.datetime.LocalDate as LocalDate2
import decimal.Decimal
import kotlinx.serialization.Serializable

/**
 * This class contains the charges over a stay.
 *
 * @property startDate - Start date of stay.
 * @property endDate - End date of stay.
 * @property nights - Number of nights for stay.
 * @property ratePlanCode - Rate plan code.
 * @property avgNightlyBeforeTaxFees - Average nightly rate before tax and fees.
 * @property avgNightlyBeforeTax - Average nightly rate before tax.
 * @property avgNightlyAfterTax - Average nightly rate after tax.
 * @property avgNightlyPoints - Average nightly rate of points.
 * @property strikeThroughAmount - Strike-through amount for stay.
 * @property strikeThroughPoints - Strike-through points for stay.
 * @property totalBeforeTaxFees - Total for stay before taxes and fees.
 * @property totalBeforeTax - Total for stay before taxes.
 * @property totalAfterTax - Total after tax.
 * @property totalPoints - Total points for stay.
 * @property currency - Currency for given prices.
 * @property savings - Savings for stay.
 * @property taxes - Taxes for stay.
 * @property fees - Fees for stay.
 * @property ratePlanCategories - Rate plan categories.
 */

@Serializable
data class RoomStayCharges (
    val startDate: LocalDate2,
    val endDate: LocalDate2,
    val nights: Int = 0,
    val ratePlanCode: String,
    val avgNightlyBeforeTaxFees: Decimal? = null,
    val avgNightlyBeforeTax: Decimal? = null,
    val avgNightlyAfterTax: Decimal? = null,
    val avgNightlyPoints: Decimal? = null,
    val strikeThroughAmount: Decimal? = null,
    val strikeThroughPoints: Decimal? = null,
    val totalBeforeTaxFees: Decimal? = null,
    val totalBeforeTax: Decimal? = null,
    val totalAfterTax: Decimal? = null,
    val totalPoints: Decimal? = null,
    val currency: Currency2? = null,
    val savings: Int? = null,
    val taxes: ItemizedTaxFeeAmount2? = null,
    val fees: ItemizedTaxFeeAmount2? = null,
    val ratePlanCategories: Set<String> = emptySet(),
)

/** Callers name this class RoomStayCharges2. */
typealias RoomStayCharges2 = RoomStayCharges
