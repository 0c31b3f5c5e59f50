package app.banner.model

import app.resources4.Icon2

/**
 * None carries a null description, so callers can read description from any ImageSource without
 * first checking its variant.
 */
sealed interface ImageSource {
    val description: String?

    data class Resource(
        val resource: Icon2,
        override val description: String?,
    ) : ImageSource

    data class Remote(
        val url: String,
        override val description: String? = null,
    ) : ImageSource

    data object None : ImageSource {
        override val description: String? = null
    }

    companion object {
        fun none(): None = None

        fun remote(url: String, description: String? = null): ImageSource = Remote(url, description)

        fun resource(image: Icon2, description: String? = null): ImageSource = Resource(image, description)

        /** Same as [none]: no image. */
        fun empty(): None = None

        /** Same as [remote], under the names the offer and check-in models call. */
        fun fromUrl(url: String, description: String? = null): ImageSource = Remote(url, description)

        fun remoteImageSource(url: String, description: String? = null): ImageSource = Remote(url, description)

        /** Same as [resource]: a bundled image. */
        fun fromResource(image: Icon2, description: String? = null): ImageSource = Resource(image, description)
    }
}
