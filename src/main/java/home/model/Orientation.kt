/*
 * Lists three orientation values, serialized as "any", "land" and "port" instead of the constant
 * names.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.Orientation")
enum class Orientation {
    @SerialName("any")
    ANY,

    @SerialName("land")
    LAND,

    @SerialName("port")
    PORT,
}
