package rateplan

import app.rateplan.RatePlanClassifier

/**
 * Special (reward) rates: the points plan SRD and the points-plus-cash plan PPC, which a search
 * prices side by side.
 */
object SpecialRates {
    /** True when the searched rate plan codes ask for SRD or PPC. */
    fun isRequested(ratePlanCodes: Collection<String>): Boolean =
        ratePlanCodes.any { RatePlanClassifier.isSrdOrPpcPlan(it) }
}
