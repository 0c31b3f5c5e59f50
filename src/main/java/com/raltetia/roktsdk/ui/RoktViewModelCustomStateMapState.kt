package com.raltetia.roktsdk.ui

import androidx.compose.runtime.l1_2
import androidx.compose.runtime.p0_2

internal object RoktViewModelCustomStateMapState : () -> p0_2<Map<String, Int>> {
    /**
     * Starts from an empty mutable map, and each call builds a new one.
     */
    override fun invoke(): p0_2<Map<String, Int>> {
        return l1_2.j(mutableMapOf())
    }
}
