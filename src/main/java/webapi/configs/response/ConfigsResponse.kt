/*
 * Wraps the Configs object read from the JSON "configurations" field.
 */
package webapi.configs.response

import configs.Configs
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigsResponse(
    @SerialName("configurations")
    val configs: Configs,
)
