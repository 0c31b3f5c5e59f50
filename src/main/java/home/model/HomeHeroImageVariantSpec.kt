/*
 * Holds one hero image variant, tagged by size class and orientation, with optional text fields
 * and nested content-inset and overlay specs.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Size and orientation default to ANY, while url, name and description default to null.
 */
@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.HomeHeroImageVariantSpec")
data class HomeHeroImageVariantSpec(
    val size: SizeClass = SizeClass.ANY,
    val orientation: Orientation = Orientation.ANY,
    val url: String? = null,
    val name: String? = null,
    val description: String? = null,
    @SerialName("content-inset")
    val contentInset: InsetSpec = InsetSpec(),
    val overlay: HomeHeroImageOverlaySpec = HomeHeroImageOverlaySpec(),
)
