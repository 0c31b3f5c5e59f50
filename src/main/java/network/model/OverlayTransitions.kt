/*
 * Serializable pair of optional overlay and wrapper style sets; each defaults to null when absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayTransitions(
    val own: OverlayStyles? = null,
    val wrapper: OverlayWrapperStyles? = null
)
