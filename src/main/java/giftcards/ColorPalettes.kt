/*
 * Holds two drawable images as a moko-resources container; values() returns a new two-item list
 * each call, with darkPalette at index 0 and lightPalette at index 1.
 */
package giftcards

import com.drabenix.android.R
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails

object ColorPalettes : ResourceContainer<ImageResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    val darkPalette = ImageResource(R.drawable.darkPalette)

    val lightPalette = ImageResource(R.drawable.lightPalette)

    override fun values(): List<ImageResource> = listOf(darkPalette, lightPalette)
}
