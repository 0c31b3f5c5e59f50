package payment.di

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.PluralsResource

/**
 * Resource container holding the single resource of this kind in the module.
 */
object ThemeTokens : ResourceContainer<PluralsResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * The single entry wraps BackgroundTokens.background and is built once, on first access.
     */
    val tokens: PluralsResource = PluralsResource(BackgroundTokens.background)

    override fun values(): List<PluralsResource> = listOf(tokens)
}
