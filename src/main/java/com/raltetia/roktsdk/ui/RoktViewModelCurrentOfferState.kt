package com.raltetia.roktsdk.ui

import androidx.compose.runtime.l1_2
import androidx.compose.runtime.p0_2

internal object RoktViewModelCurrentOfferState : () -> p0_2<Int> {
    /**
     * Initial value is 0; each call passes a new 0 to l1_2.j.
     */
    override fun invoke(): p0_2<Int> {
        return l1_2.j(0)
    }
}
