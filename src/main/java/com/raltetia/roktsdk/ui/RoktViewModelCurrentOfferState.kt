package com.raltetia.roktsdk.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

internal object RoktViewModelCurrentOfferState : () -> MutableState<Int> {
    /**
     * Initial value is 0; each call passes a new 0 to mutableStateOf.
     */
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}
