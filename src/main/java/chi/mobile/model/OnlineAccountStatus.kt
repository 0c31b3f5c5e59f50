/*
 * Account states, with a lenient parser that falls back to NOT_FOUND.
 */
package chi.mobile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.model.OnlineAccountStatus")
enum class OnlineAccountStatus {
    ACTIVE,
    INVALID_TOKEN,
    PASSWORD_EXPIRED,
    PASSWORD_RESET,
    RECOVERY,
    NOT_FOUND,
    LOCKED_OUT;

    companion object {
        /**
         * Matches the exact, case-sensitive constant name: "LOCKED_OUT" gives LOCKED_OUT, while
         * "locked_out", an unknown name or null gives NOT_FOUND.
         */
        fun fromName(value: String?): OnlineAccountStatus =
            entries.firstOrNull { it.name == value }
                ?: NOT_FOUND
    }
}

/** Callers name this enum OnlineAccountStatus2 beside the web API's OnlineAccountStatus. */
typealias OnlineAccountStatus2 = OnlineAccountStatus
