/*
 * Collects key-value pairs into a JSON payload, storing nulls as JSONObject.NULL, and on send
 * publishes it on EventBus as CLIENT_BEHAVIOR, nested under the section's name.
 */
package app.analytics.events

import app.eventbus.BusEvent
import app.eventbus.EventBus
import org.json.JSONObject

class EventBuilder(private val section: EventSection) {
    private val payload = JSONObject()

    fun put(key: String, value: Any?): EventBuilder {
        payload.put(key, value ?: JSONObject.NULL)
        return this
    }

    fun send() {
        val event = JSONObject().put(section.name, payload)
        EventBus.publish(BusEvent.CLIENT_BEHAVIOR, event)
    }
}
