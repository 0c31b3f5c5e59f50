package network.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
data class ProgressIndicatorTransitions(
    val own: ProgressIndicatorStyles? = null,
    val indicator: IndicatorElement? = null,
    val activeIndicator: IndicatorElement? = null,
    val seenIndicator: IndicatorElement? = null
)
