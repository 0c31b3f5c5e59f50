/*
 * Serializable existence check whose JSON form comes from @SerialName; wireName holds that same
 * string.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ExistenceWhenCondition(val wireName: String) {
    @SerialName("exists")
    Exists("exists"),

    @SerialName("not-exists")
    NotExists("not-exists")
}
