/*
 * Holds a single StringResource built from StringIds.stringToken1, the same id
 * ThemeTokens.StringToken1 wraps, and values() returns only that entry.
 */
package app.renletix

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource
import app.di23.StringIds

object DefaultTokens : ResourceContainer<StringResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    val StringToken1: StringResource = StringResource(StringIds.stringToken1)

    override fun values(): List<StringResource> = listOf(
        StringToken1,
    )
}
