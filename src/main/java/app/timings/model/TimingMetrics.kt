/*
 * Serializable pair of a metric name and its Long value, with a fixed serial name.
 */
package app.timings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.timings.TimingMetrics")
data class TimingMetrics(
    val name: String,
    val value: Long
)
