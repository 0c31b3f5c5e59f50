/*
 * Serializable record holding an MfaFactor's id, type, data and status as strings.
 */
package chi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
public data class MfaFactor(
    val id: String,
    val type: String,
    val data: String,
    val status: String
)
