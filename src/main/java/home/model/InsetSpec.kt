package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Insets: top, left, right, bottom
@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.InsetSpec")
data class InsetSpec(
    val t: Float = 16f,
    val l: Float = 16f,
    val r: Float = 16f,
    val b: Float = 16f
)
