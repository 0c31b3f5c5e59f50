/*
 * Describes a shadow by color, radius and offset; a missing key falls back to "#88000000", 2.0 or
 * a default OffsetSpec.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.ShadowSpec")
data class ShadowSpec(
    val color: String = "#88000000",
    val radius: Float = 2.0f,
    val offset: OffsetSpec = OffsetSpec(),
)
