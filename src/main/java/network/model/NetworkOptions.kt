/*
 * Serializable network settings; useDiagnosticEvents has no default, so decoded input must supply
 * it.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkOptions(
    val useDiagnosticEvents: Boolean
)
