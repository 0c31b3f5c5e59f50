/*
 * Supplies explanatory texts for four rewards qualifying measures (nights, points and their
 * milestone forms) as one serializable configuration. Every field has a built-in default, so a
 * payload may override any subset of them.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from decoded input keep the texts below. With the library's default settings, texts
 * left at their defaults are also left out when encoding.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.RewardsConfiguration")
data class RewardsConfiguration(
    val qualifyingNightsDescription: String =
        "Elite qualifying nights come from nights stayed at a Northwind Inn, and bonus nights given " +
            "to Northwind Inns credit card holders.",
    val qualifyingPointsDescription: String =
        "Elite qualifying credits are earned through hotel stays and spend on a Northwind " +
            "Rewards Mastercard",
    val milestoneQualifyingNightsDescription: String =
        "Milestone qualifying nights (MQNs) are nights stayed at participating Northwind Inns properties " +
            "on qualifying rates. Bonus nights (for example, from having a Northwind Rewards® Mastercard® or " +
            "rollover nights) do not count.",
    val milestoneQualifyingPointsDescription: String =
        "Earn 10 Milestone Qualifying Credits (MQCs) per dollar spent on qualifying stays, " +
            "(excluding taxes or incidental charges) plus points earned from spend on a " +
            "Northwind Rewards® Mastercard®."
)
