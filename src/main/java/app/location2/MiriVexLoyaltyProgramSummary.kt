/*
 * Module-internal serializable loyalty program summary; an absent internal field decodes as false.
 */
package app.location2

import kotlinx.serialization.Serializable

@Serializable
internal data class MiriVexLoyaltyProgramSummary(
    val programCode: String,
    val name: String,
    val internal: Boolean = false
) {
    companion object
}
