/*
 * A serializable holder of optional style sets for a progress indicator and its indicators.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoded input omit any of the four fields.
 */
@Serializable
data class ProgressIndicatorTransitions(
    val own: ProgressIndicatorStyles? = null,
    val indicator: IndicatorStyles? = null,
    val activeIndicator: IndicatorStyles? = null,
    val seenIndicator: IndicatorStyles? = null
)
