/*
 * Serializable alert payload of hotel codes and brands, each defaulting to empty when missing from
 * input.
 */
package app.rewards2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.thirdparty.firebase.model.RewardNightAlertData")
data class RewardNightAlertData(
    val hotelCodes: List<String> = emptyList(),
    val brands: List<String> = emptyList()
)
