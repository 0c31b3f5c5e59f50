/*
 * Describes which codes each benefit program accepts, as one serializable map with a built-in
 * default.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When programEligibility is absent on decode, the four-program default map below is used instead.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.BenefitsConfiguration")
data class BenefitsConfiguration(
    @SerialName("programEligibility")
    val benefitEligibility: Map<String, List<String>> = mapOf(
        "cp_rewards" to listOf("GP", "CN", "CE", "MC", "AU"),
        "gift_cards" to listOf("GP", "CN"),
        "member_offers" to listOf("GP"),
        "buy_points" to listOf("GP", "CN")
    )
)
