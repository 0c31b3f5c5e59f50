package network.model

import kotlinx.serialization.Serializable

/**
 * Transition set for a progress control.
 */
@Serializable
internal data class ProgressControlTransitions(val own: ProgressControlStyle? = null)
