/*
 * Enumerates three text alignments, whose serialized forms are the lowercase names start, center
 * and end.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.TextAlignment")
enum class TextAlignment {
    @SerialName("start")
    START,

    @SerialName("center")
    CENTER,

    @SerialName("end")
    END,
}
