package app.lottie

import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails

/**
 * Static object for registering resources.
 *
 */
object LottieResourceProvider : ResourceContainer<FileResource> {

    override val __platformDetails = ResourcePlatformDetails()
    /**
     * Built once at object initialisation, so getResource always returns this same instance.
     */
    private val resource = FileResource(StyleResources.styleId)

    /**
     * Returns the resource.
     *
     * @return resource represented by this accessor.
     */
    fun getResource(): FileResource {
        return resource
    }

    override fun values(): List<FileResource> = listOf(resource)
}
