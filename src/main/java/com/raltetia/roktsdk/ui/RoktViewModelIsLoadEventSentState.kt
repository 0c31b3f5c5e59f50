package com.raltetia.roktsdk.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

internal object RoktViewModelIsLoadEventSentState : () -> MutableState<Boolean> {
    /**
     * Initial value is false; each call passes a new false to mutableStateOf.
     */
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
