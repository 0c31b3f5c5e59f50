package com.raltetia.roktsdk.ui

import androidx.compose.runtime.l1_2
import androidx.compose.runtime.p0_2

internal object RoktViewModelIsTimingsEventSentState : () -> p0_2<Boolean> {
    /**
     * Starts false; nothing in this file ever sets it to true.
     */
    override fun invoke(): p0_2<Boolean> {
        return l1_2.j(false)
    }
}
