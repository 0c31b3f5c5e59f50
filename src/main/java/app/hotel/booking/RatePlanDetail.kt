/*
 * Describes a rate plan: its code and name, optional display texts, booking flags such as member
 * rate or tax-inclusive, and its category list.
 */
package app.hotel.booking

data class RatePlanDetail(
    val code: String,
    val name: String,
    val title: String?,
    val subTitle: String?,
    val shortDescription: String?,
    val longDescription: String?,
    val disclaimerText: String?,

    val memberRate: Boolean,
    val requiresCP: Boolean,
    val taxInclusive: Boolean,
    val extraPersonChargeExcluded: Boolean,

    val ratePlanCategories: List<String>,
)
