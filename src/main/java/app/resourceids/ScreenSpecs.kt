/*
 * Wraps Android drawable IDs as moko-resources ImageResource values in one container, and values()
 * lists those images for callers that iterate them.
 */
package app.resourceids

import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails

object ScreenSpecs : ResourceContainer<ImageResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    val image01: ImageResource = ImageResource(R.drawable.image01)
    val image02: ImageResource = ImageResource(R.drawable.image02)
    val image03: ImageResource = ImageResource(R.drawable.image03)
    val image04: ImageResource = ImageResource(R.drawable.image04)
    /**
     * This is a plain string resource Int, not an ImageResource, so values() leaves it out.
     */
    val offerTextRes: Int = R.string.offerTextRes
    val favoriteHotelsEmptyImage: ImageResource = ImageResource(R.drawable.favoriteHotelsEmptyImage)
    val bottomCircle: ImageResource = ImageResource(R.drawable.bottomCircle)

    /**
     * Lists the six images in declaration order. A new image field is not included here unless it
     * is added to this list.
     */
    override fun values(): List<ImageResource> = listOf(image01, image02, image03, image04, favoriteHotelsEmptyImage, bottomCircle)
}
