/*
 * Lists three size classes, serialized as "any", "small" and "large" instead of the constant
 * names.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.SizeClass")
enum class SizeClass {
    @SerialName("any")
    ANY,

    @SerialName("small")
    SMALL,

    @SerialName("large")
    LARGE,
}
