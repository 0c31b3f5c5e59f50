/*
 * Serializable record of a layout variant's id, module name and schema, all plain strings.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkLayoutVariantV2(
    val layoutVariantId: String,
    val moduleName: String,
    val layoutVariantSchema: String
)
