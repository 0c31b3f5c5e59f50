/*
 * Wraps an OpenUrl event and, when invoked, returns an OpenUrlInternal effect that carries the
 * same event.
 */
package com.raltetia.roktsdk

import event.model.LanreTroEvent

internal class OpenUrlInternalEffect(
    private val event: LanreTroEvent.OpenUrl
) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect = RoktSdkContract.Effect.OpenUrlInternal(event)
}
