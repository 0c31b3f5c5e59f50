package com.raltetia.roktsdk.ui

import androidx.compose.runtime.l1_2
import androidx.compose.runtime.p0_2

internal object RoktViewModelIsLoadEventSentState : () -> p0_2<Boolean> {
    /**
     * Initial value is false; each call passes a new false to l1_2.j.
     */
    override fun invoke(): p0_2<Boolean> {
        return l1_2.j(false)
    }
}
