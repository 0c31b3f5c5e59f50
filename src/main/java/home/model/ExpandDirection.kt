/*
 * Lists two expand directions, read from and written as the lowercase strings "upwards" and
 * "downwards", not the constant names.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.ExpandDirection")
enum class ExpandDirection {
    @SerialName("upwards")
    UPWARDS,

    @SerialName("downwards")
    DOWNWARDS,
}
