/*
 * Carries a loyalty program's id, name and isInternal flag as a kotlinx.serialization model; all
 * three fields are required when decoding.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.configs.model.LoyaltyProgramSummary")
data class LoyaltyProgramSummary(
    val id: String,
    val name: String,
    val isInternal: Boolean,
)

/** Callers name this class LoyaltyProgramSummary2. */
typealias LoyaltyProgramSummary2 = LoyaltyProgramSummary
