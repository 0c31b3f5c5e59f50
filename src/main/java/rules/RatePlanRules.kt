package rules

import app.hotel.booking.RatePlanDetail

/**
 * How a rate plan's charges are shown in the summary of charges.
 */
object RatePlanRules {
    /**
     * Plans in the OVERNIGHT category charge their taxes and fees per night at the hotel, so no
     * amount is shown for them up front.
     */
    fun hasOvernightFees(ratePlanDetail: RatePlanDetail): Boolean =
        ratePlanDetail.ratePlanCategories.contains("OVERNIGHT")

    /**
     * A rate that does not include tax is totalled before its additional taxes.
     */
    fun totalBeforeAdditionalTaxes(ratePlanDetail: RatePlanDetail): Boolean = !ratePlanDetail.taxInclusive
}
