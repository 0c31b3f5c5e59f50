/*
 * Decodes the loyaltyProgramSummaries JSON array; with no default value, a missing key makes
 * decoding fail.
 */
package webapi.configs.response

import kotlinx.serialization.Serializable
import webapi.WebApiLoyaltyProgramSummary

@Serializable
internal data class LoyaltyProgramSummariesResponse(
    val loyaltyProgramSummaries: List<WebApiLoyaltyProgramSummary>,
)
