/*
 * Serializable severity levels for diagnostics; each constant encodes under its declared name.
 */
package network.diagnostic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.diagnostic.NetworkSeverity")
enum class NetworkSeverity {
    INFO,
    WARNING,
    ERROR,
}
