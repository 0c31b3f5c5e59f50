/*
 * Lists the outcomes a callback can report; the serial name stays fixed whatever this package is
 * called.
 */
package tellenix.application.callback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.tellenix.application.model.CallbackType")
public enum class CallbackType {
    USER_EXITED,
    PENDING,
    APPROVED,
    APPROVED_INSTANT_CREDIT,
}
