package network.model

import kotlinx.serialization.Serializable

/**
 * Wraps one optional BaseStyle under the key own, which may be left out and then reads as null.
 */
@Serializable
data class CatalogResponseButtonTransitions(
    val own: BaseStyle? = null
)
