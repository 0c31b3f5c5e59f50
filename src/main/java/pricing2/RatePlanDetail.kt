package pricing2

import com.apollographql.apollo.api.Fragment

/**
 * The RatePlanDetail fragment on Reservation: the booked rate plan, as the shopping-cart
 * operations select it. Every field may be absent.
 */
data class RatePlanDetail(
    val ratePlan: RatePlan?,
) : Fragment.Data {
    data class RatePlan(
        val code: String?,
        val name: String?,
        val title: String?,
        val subTitle: String?,
        val shortDescription: String?,
        val longDescription: String?,
        val disclaimerText: String?,
        val memberRate: Boolean?,
        val requiresCP: Boolean?,
        val taxInclusive: Boolean?,
        val extraPersonChargeExcluded: Boolean?,
        val ratePlanCategories: List<String>?,
    )
}
