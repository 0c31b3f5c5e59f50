/*
 * Exposes the feature's one drawable as a moko-resources ImageResource, and values() returns a
 * list holding just that entry so the container can be enumerated.
 */
package chi.mobile.feature.notifications

import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails

object NotificationsImages : ResourceContainer<ImageResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    val notifications_image: ImageResource = ImageResource(R.drawable.notifications_image)

    override fun values(): List<ImageResource> = listOf(notifications_image)
}
