/*
 * Serializable county record written under the name chi.mobile.model.County; urlName defaults to
 * name, alternateCode to code.
 */
package chi.mobile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.model.County")
data class County(
    val code: String,
    val name: String,
    val urlName: String = name,
    val alternateCode: String? = code
)

/** Callers name this class County2. */
typealias County2 = County
