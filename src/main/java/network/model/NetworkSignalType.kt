/*
 * Two serializable signal kinds, visible only inside this module and encoded by constant name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.NetworkSignalType")
internal enum class NetworkSignalType {
    SignalResponse,
    SignalGatedResponse,
}
