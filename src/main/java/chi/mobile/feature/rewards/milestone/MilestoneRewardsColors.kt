package chi.mobile.feature.rewards.milestone

import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails

/**
 * Each entry wraps the BootstrapColors value of the same name. outlineColor stays private to this
 * object.
 */
internal object MilestoneRewardsColors : ResourceContainer<ColorResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()
    val primaryColor = ColorResource(BootstrapColors.primaryColor)
    val secondaryColor = ColorResource(BootstrapColors.secondaryColor)
    val tertiaryColor = ColorResource(BootstrapColors.tertiaryColor)
    val surfaceColor = ColorResource(BootstrapColors.surfaceColor)
    val backgroundColor = ColorResource(BootstrapColors.backgroundColor)
    private val outlineColor = ColorResource(BootstrapColors.outlineColor)

    override fun values(): List<ColorResource> = listOf(
        primaryColor,
        secondaryColor,
        tertiaryColor,
        surfaceColor,
        backgroundColor,
        outlineColor,
    )
}
