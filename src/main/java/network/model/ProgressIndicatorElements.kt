/*
 * Holds the styled element lists for a progress indicator: own and indicator must be present to
 * decode, while activeIndicator and seenIndicator stay null when absent.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ProgressIndicatorElements")
data class ProgressIndicatorElements(
    val own: List<ElementWrapper<ProgressIndicatorStyles>>,
    val indicator: List<ElementWrapper<IndicatorStyles>>,
    val activeIndicator: List<ElementWrapper<IndicatorStyles>>? = null,
    val seenIndicator: List<ElementWrapper<IndicatorStyles>>? = null,
)
