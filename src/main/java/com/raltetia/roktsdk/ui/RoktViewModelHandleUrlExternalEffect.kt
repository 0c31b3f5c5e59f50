/*
 * Wraps event.b() in an OpenUrlExternal effect on each invoke; the internal-URL effect takes the
 * same input and differs only in effect type.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.a_2
import com.raltetia.roktsdk.RoktSdkContract

internal class RoktViewModelHandleUrlExternalEffect(
    private val event: a_2.w_2,
) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.OpenUrlExternal(
            event.b(),
        )
    }
}
