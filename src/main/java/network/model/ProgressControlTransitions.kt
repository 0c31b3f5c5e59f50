package network.model

import kotlinx.serialization.Serializable

/**
 * Transition set for a progress control.
 */
@Serializable
data class ProgressControlTransitions(val own: ProgressControlStyle? = null)
