package network.init

import kotlinx.serialization.Serializable

/**
 * The partner's consent choices sent with a layout request; null means the partner gave no value.
 */
@Serializable
data class ConsentFlags(
    val noFunctional: Boolean?,
    val noTargeting: Boolean?,
    val doNotShareOrSell: Boolean?,
    val gpcEnabled: Boolean?,
)
