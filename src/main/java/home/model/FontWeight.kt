/*
 * Maps eight font weights, from THIN up to BLACK, to lowercase serialized strings.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.FontWeight")
enum class FontWeight {
    @SerialName("thin")
    THIN,

    /**
     * Two-word weights use a hyphen in their serialized form, such as "extra-light", so input must
     * match it exactly.
     */
    @SerialName("extra-light")
    EXTRA_LIGHT,

    @SerialName("light")
    LIGHT,

    @SerialName("regular")
    REGULAR,

    @SerialName("medium")
    MEDIUM,

    @SerialName("heavy")
    HEAVY,

    @SerialName("extra-heavy")
    EXTRA_HEAVY,

    @SerialName("black")
    BLACK,
}
