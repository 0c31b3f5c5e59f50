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
    }
}
