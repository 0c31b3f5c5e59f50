/*
 * Serializable diagnostic payload with a code, stack trace and severity; the extra string map
 * defaults to empty.
 */
package network.diagnostic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest")
data class NetworkDiagnosticRequest(
    val code: String,
    val stackTrace: String,
    val severity: NetworkSeverity,
    val additionalInformation: Map<String, String> = emptyMap(),
)
