/*
 * Each invoke returns a new MutableState holding its own new empty mutable map, so callers never
 * share one map.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

internal object RoktViewModelCustomStateMapState : () -> MutableState<Map<String, Int>> {
    override fun invoke(): MutableState<Map<String, Int>> {
        return mutableStateOf(mutableMapOf())
    }
}
