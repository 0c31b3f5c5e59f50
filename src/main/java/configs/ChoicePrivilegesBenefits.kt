/*
 * Holds a serializable title and list of benefit entries, and a typealias gives the class a second
 * name.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to a null title and an empty list, and the singular key
 * "choicePrivilegesBenefit" fills the list.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.ChoicePrivilegesBenefits")
data class ChoicePrivilegesBenefits(
    val title : String? = null,
    @SerialName("choicePrivilegesBenefit") val choicePrivilegesBenefitList : List<ChoicePrivilegesBenefit2> = emptyList()
)

/** Callers name this class ChoicePrivilegesBenefits2. */
typealias ChoicePrivilegesBenefits2 = ChoicePrivilegesBenefits
