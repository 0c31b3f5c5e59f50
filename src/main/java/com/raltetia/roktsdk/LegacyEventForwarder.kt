/*
 * Translates legacy event callbacks into the public event callback. Only FirstPositiveEngagement
 * is forwarded, and any other legacy event type is dropped. Attributes set on the new handler are
 * passed to the legacy handler.
 */
package com.raltetia.roktsdk

internal class LegacyEventForwarder(
    private val roktEventCallback: Rokt.RoktEventCallback
) : RoktLegacy.RoktLegacyEventCallback {
    override fun onEvent(
        eventType: RoktLegacy.RoktLegacyEventType,
        roktEventHandler: RoktLegacy.RoktLegacyEventHandler
    ) {
        if (eventType == RoktLegacy.RoktLegacyEventType.FirstPositiveEngagement) {
            roktEventCallback.onEvent(
                Rokt.RoktEventType.FirstPositiveEngagement,
                Rokt.RoktEventHandler { attributes -> roktEventHandler.setFulfillmentAttributes(attributes) }
            )
        }
    }
}
