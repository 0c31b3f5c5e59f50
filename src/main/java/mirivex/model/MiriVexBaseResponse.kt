/*
 * Serializable response body; every field has a default, so an empty instance means status OK with
 * no errors.
 */
package mirivex.model

import kotlinx.serialization.Serializable

@Serializable
data class MiriVexBaseResponse (
    val message: String? = null,
    val inputErrors: Map<String, String> = mapOf(),
    override val outputErrors: Map<String, String> = mapOf(),
    val outputInfo: Map<String, String> = mapOf(),
    val debugContext: List<String> = listOf(),
    val responseStatus: ResponseStatus2 = ResponseStatus2.OK
) : HasOutputErrors
