/*
 * Serializable holder for optional own styles, which become null when the input omits them.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OneByOneDistributionTransitions(
    val own: OneByOneDistributionStyles? = null
)
