/*
 * Holds four float values decoded by kotlinx.serialization, each defaulting to zero when its key
 * is absent.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.MarginSpec")
data class MarginSpec(
    val t: Float = 0F,
    val l: Float = 0f,
    val r: Float = 0f,
    val b: Float = 0f
)
