/*
 * Pairs the account match status and online account status, both optional.
 */
package guest.profile

import chi.mobile.model.AccountMatchStatus
import chi.mobile.model.OnlineAccountStatus

data class AccountStatusInfo(
    val accountMatchStatus: AccountMatchStatus?,
    val onlineAccountStatus: OnlineAccountStatus?,
)
