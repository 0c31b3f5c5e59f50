/*
 * Serializable holder of company counts and membership-level night thresholds, each with a fixed
 * default.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A field missing from the input keeps its default; for example, rewardNightPointsMinimum falls
 * back to 8000.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.CompanyInformation")
data class CompanyInformation(
    val totalHotels: Int = 7000,
    val totalRooms: Int = 500000,
    val totalCountries: Int = 35,
    val rewardNightPointsMinimum: Int = 8000,
    val nightsRequiredGoldLevel: Int = 10,
    val nightsRequiredPlatinumLevel: Int = 20,
    val nightsRequiredDiamondLevel: Int = 40
)
