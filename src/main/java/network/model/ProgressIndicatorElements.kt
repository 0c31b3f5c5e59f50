package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * own and indicator are required; activeIndicator and seenIndicator decode as null when omitted.
 */
@Serializable
@SerialName("com.raltetia.network.model.ProgressIndicatorElements")
data class ProgressIndicatorElements(
    val own: List<ElementWrapper<ProgressIndicatorStyles>>,
    val indicator: List<ElementWrapper<IndicatorElement>>,
    val activeIndicator: List<ElementWrapper<IndicatorElement>>? = null,
    val seenIndicator: List<ElementWrapper<IndicatorElement>>? = null,
)
