/*
 * Summarizes a loyalty program by id, name and internal flag. The isInternal property reads the
 * serialized key internalProgram.
 */
package webapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.provider.webapi.configs.model.WebApiLoyaltyProgramSummary")
data class WebApiLoyaltyProgramSummary(
    @SerialName("id")
    val id: WebApiLoyaltyProgramId,
    @SerialName("name")
    val name: String,
    @SerialName("internalProgram")
    val isInternal: Boolean
)
