package com.raltetia.roktsdk.ui

import androidx.compose.runtime.l1_2
import androidx.compose.runtime.p0_2

internal object RoktViewModelDidSendFirstPositiveEventState : () -> p0_2<Boolean> {
    /**
     * Initial value is false; nothing in this file sets it to true.
     */
    override fun invoke(): p0_2<Boolean> {
        return l1_2.j(false)
    }
}
