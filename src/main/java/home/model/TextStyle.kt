/*
 * Serializable text style enum whose values are encoded as the lowercase strings normal and
 * italic.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.TextStyle")
enum class TextStyle {
    @SerialName("normal")
    NORMAL,
    @SerialName("italic")
    ITALIC
}
