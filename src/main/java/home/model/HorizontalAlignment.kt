/*
 * Lists start, center and end alignment, serialized under lowercase names rather than the
 * upper-case constant names.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.HorizontalAlignment")
enum class HorizontalAlignment {
    @SerialName("start") START,
    @SerialName("center") CENTER,
    @SerialName("end") END
}
