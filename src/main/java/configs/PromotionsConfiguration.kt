/*
 * Maps promotion states to action button labels. Without a supplied or serialized map, the
 * defaults cover DEFAULT and QUALIFIED.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.configs.model.PromotionsConfiguration")
data class PromotionsConfiguration(
    val actionButtonText: Map<String, String> = defaultActionButtonText
) {
    companion object {
        private val defaultActionButtonText = mapOf(
            "DEFAULT" to "Learn More",
            "QUALIFIED" to "Register Here"
        )
    }
}
