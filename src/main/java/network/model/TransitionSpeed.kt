/*
 * Three transition speeds; SerialName sets each wire name, independent of the private label
 * property.
 */
package network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class TransitionSpeed(private val label: String) {
    @SerialName("fast")
    Fast("fast"),

    @SerialName("medium")
    Medium("medium"),

    @SerialName("slow")
    Slow("slow")
}
