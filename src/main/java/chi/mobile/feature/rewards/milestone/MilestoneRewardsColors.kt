/*
 * Wraps BootstrapColors entries as plural resources in a moko ResourceContainer. values() exposes
 * all eight entries, including the private outlineColor, which code outside this object can reach
 * only by enumerating the container.
 */
package chi.mobile.feature.rewards.milestone

import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails

internal object MilestoneRewardsColors : ResourceContainer<PluralsResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()
    val primaryColor = PluralsResource(BootstrapColors.primaryColor)
    val secondaryColor = PluralsResource(BootstrapColors.secondaryColor)
    val tertiaryColor = PluralsResource(BootstrapColors.tertiaryColor)
    val surfaceColor = PluralsResource(BootstrapColors.surfaceColor)
    val backgroundColor = PluralsResource(BootstrapColors.backgroundColor)
    private val outlineColor = PluralsResource(BootstrapColors.outlineColor)
    val qualifyingNights = PluralsResource(BootstrapColors.qualifyingNights)
    val qualifyingPoints = PluralsResource(BootstrapColors.qualifyingPoints)

    /**
     * Returns entries in declaration order. A new field must also be added here, or enumeration
     * will miss it.
     */
    override fun values(): List<PluralsResource> = listOf(
        primaryColor,
        secondaryColor,
        tertiaryColor,
        surfaceColor,
        backgroundColor,
        outlineColor,
        qualifyingNights,
        qualifyingPoints,
    )
}
