/*
 * Each invoke returns a new MutableState starting at false, so no two callers share the flag.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

internal object RoktViewModelIsTimingsEventSentState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
