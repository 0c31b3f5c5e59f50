/*
 * Wraps event.b() in an OpenUrlInternal effect on each invoke, taking the same input as the
 * external-URL effect.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.a_2
import com.raltetia.roktsdk.RoktSdkContract

internal class RoktViewModelHandleUrlInternalEffect(
    private val event: a_2.w_2,
) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.OpenUrlInternal(
            event.b(),
        )
    }
}
