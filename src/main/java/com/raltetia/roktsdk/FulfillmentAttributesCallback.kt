/*
 * Adapts FulfillmentAttributes so that attributes sent through it go straight to the legacy event
 * handler.
 */
package com.raltetia.roktsdk

internal class FulfillmentAttributesCallback(private val roktEventHandler: RoktLegacy.RoktLegacyEventHandler) : FulfillmentAttributes {
    override fun sendAttributes(attributes: Map<String, String>) {
        roktEventHandler.setFulfillmentAttributes(attributes)
    }
}
