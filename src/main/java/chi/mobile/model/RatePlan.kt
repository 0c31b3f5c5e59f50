/*
 * A serializable rate plan whose display names default from its code. For example, RatePlan(code =
 * "GOV") gets primaryName "GOV Rate" and the same secondaryName.
 */
package chi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class RatePlan(
    val code: String,
    val primaryName: String = "$code Rate",
    val secondaryName: String = primaryName,
    val description: String = "",
    val shortDescription: String? = null,
    val longDescription: String? = null,
    val requiresCP: Boolean = false,
    val subTitle1: String? = null,
    val subTitle2: String? = null,
) {
    companion object {
        /**
         * The secondaryName defaults to primaryName, so both read Best Available.
         */
        val rackPlan = RatePlan(code = "RACK", primaryName = "Best Available")
    }
}

/** Callers name this class RatePlan2. */
typealias RatePlan2 = RatePlan
