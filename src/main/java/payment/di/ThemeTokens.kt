package payment.di

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import app.resources4.d_2

/**
 * Resource container holding the single resource of this kind in the module.
 */
object ThemeTokens : ResourceContainer<d_2> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * The single entry wraps BackgroundTokens.background and is built once, on first access.
     */
    val tokens: d_2 = d_2(BackgroundTokens.background)
}
