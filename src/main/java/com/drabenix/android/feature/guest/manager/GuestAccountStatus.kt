/*
 * Converts the app-side OnlineAccountStatus2 values into the web API's OnlineAccountStatus enum,
 * one matching constant for each case.
 */
package com.drabenix.android.feature.guest.manager

import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus
import chi.mobile.model.OnlineAccountStatus2

/**
 * Maps an [OnlineAccountStatus2] to the web API [OnlineAccountStatus] enum.
 */
fun toOnlineAccountStatus(status: OnlineAccountStatus2): OnlineAccountStatus {
    return status.toWebApiStatus()
}

private fun OnlineAccountStatus2.toWebApiStatus(): OnlineAccountStatus {
    // With no else branch, this when expression compiles only while its seven branches cover every
    // OnlineAccountStatus2 value, so any new value needs a branch added here.
    return when (this) {
        OnlineAccountStatus2.ACTIVE -> OnlineAccountStatus.ACTIVE
        OnlineAccountStatus2.INVALID_TOKEN -> OnlineAccountStatus.INVALID_TOKEN
        OnlineAccountStatus2.PASSWORD_EXPIRED -> OnlineAccountStatus.PASSWORD_EXPIRED
        OnlineAccountStatus2.PASSWORD_RESET -> OnlineAccountStatus.PASSWORD_RESET
        OnlineAccountStatus2.RECOVERY -> OnlineAccountStatus.RECOVERY
        OnlineAccountStatus2.NOT_FOUND -> OnlineAccountStatus.NOT_FOUND
        OnlineAccountStatus2.LOCKED_OUT -> OnlineAccountStatus.LOCKED_OUT
    }
}
