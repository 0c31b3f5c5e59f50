package app.renletix

import com.drabenix.android.R
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

object DefaultTokens : ResourceContainer<StringResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    val StringToken1: StringResource = StringResource(R.string.stringToken1)

    override fun values(): List<StringResource> = listOf(
        StringToken1,
    )
}
