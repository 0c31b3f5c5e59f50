/*
 * Serializable region; urlName and alternateCode default to name and code.
 */
package chi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
public data class Subdivision(
    val code: String,
    val name: String,
    val urlName: String = name,
    val alternateCode: String? = code
)
