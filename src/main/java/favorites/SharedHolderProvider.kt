/*
 * Wraps the drawable R.drawable.holder as a moko-resources ImageResource, and values() returns it
 * as the container's only image.
 */
package favorites

import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails

object SharedHolderProvider : ResourceContainer<ImageResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    val holder: ImageResource =
        ImageResource(R.drawable.holder)

    override fun values(): List<ImageResource> = listOf(holder)
}
