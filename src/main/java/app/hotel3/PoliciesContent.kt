/*
 * Groups general, pet and additional policy lines with alert lines, all as non-null lists.
 */
package app.hotel3

data class PoliciesContent(
    val generalPolicies: List<String>,
    val petPolicies: List<String>,
    val additionalPolicies: List<String>,
    val alerts: List<String>,
)
