/*
 * Holds one privilege benefit's icon and display text, serialized under the keys benefitIcon and
 * benefitText.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so config entries that lack either key still decode.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.ChoicePrivilegesBenefit")
data class ChoicePrivilegesBenefit(
    @SerialName("benefitIcon")
    var icon: String? = null,
    @SerialName("benefitText")
    var text: String? = null,
)

/** Callers name this class ChoicePrivilegesBenefit2. */
typealias ChoicePrivilegesBenefit2 = ChoicePrivilegesBenefit
