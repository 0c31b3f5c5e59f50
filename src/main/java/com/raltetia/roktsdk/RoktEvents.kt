/*
 * Turns Rokt events for a view into a channel, keeping a listener registered until the channel is
 * closed.
 */
package com.raltetia.roktsdk

import app.platform.uniqueName
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<RoktEvent>.collectRoktEvents(
    viewName: String,
    isGlobal: Boolean,
) {
    // An empty viewName on the global stream falls back to the default init-event key before
    // uniqueName is applied.
    val timeStampedViewName = (
        if (viewName.isEmpty() && isGlobal) {
            "DEFAULT_ROKT_INIT_EVENT"
        } else {
            viewName
        }
        ).uniqueName()

    val listener = object : RoktEventListener {
        override fun onEvent(event: RoktEvent) {
            // trySend never suspends, so an event that cannot be buffered is dropped.
            trySend(event)
        }
    }

    Rokt.roktImplementation.registerRoktEventListener(listener, timeStampedViewName)

    awaitClose {
        Rokt.roktImplementation.unregisterRoktEventListener(timeStampedViewName)
    }
}
