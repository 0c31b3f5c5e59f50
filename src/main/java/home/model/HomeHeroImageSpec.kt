/*
 * Holds the hero image variants; a missing "variants" key decodes to an empty list.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.HomeHeroImageSpec")
data class HomeHeroImageSpec(
    val variants: List<HomeHeroImageVariantSpec> = emptyList(),
)
