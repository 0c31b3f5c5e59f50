/*
 * Serializable enum of account token kinds, serialized under a name without the trailing 2.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.usersecurity.model.OnlineAccountTokenType")
enum class OnlineAccountTokenType2 {
    ACTIVATION,
    RECOVERY
}
