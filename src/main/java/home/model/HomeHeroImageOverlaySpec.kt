/*
 * Describes a gradient overlay as color stops plus a start and an end offset; every property has a
 * default, so decoding accepts an object with any key missing.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.HomeHeroImageOverlaySpec")
data class HomeHeroImageOverlaySpec(
    @SerialName("color-stops")
    val colorStops: List<ColorStop> = listOf(
        ColorStop(
            color = "#00000000",
            position = 0.0f
        ),
        ColorStop(
            color = "#00000000",
            position = 1.0f
        ),
    ),
    val start: OffsetSpec = OffsetSpec(
        x = 0.5f,
        y = 1.0f
    ),
    val end: OffsetSpec = OffsetSpec(
        x = 0.5f,
        y = 0.0f
    ),
)
