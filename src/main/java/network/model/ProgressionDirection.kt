/*
 * Two serializable progression directions; encoding uses the constant names, not the private label
 * each constant carries.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ProgressionDirection")
enum class ProgressionDirection(private val label: String) {
    Forward(label = "Forward"),
    Backward(label = "Backward"),
}
