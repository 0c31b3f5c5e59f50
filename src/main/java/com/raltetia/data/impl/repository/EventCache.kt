/*
 * Keeps a table of allowed event definitions keyed by guid and a set of real-time events built
 * from incoming network events, and hands out batches of them. updateEventData must be called
 * first: until the table has entries, cacheEvents returns early and restoreEvents adds nothing.
 * Both only add events whose parent guid has a matching definition. buildBatch never removes
 * events, so repeated calls return the same events until updateEventData clears them.
 */
package com.raltetia.data.impl.repository

import events.NetworkEvent
import network.event.NetworkEventNameValue
import network.model.NetworkEventData
import payload.NetworkEventBatch
import app.events2.RealTimeEvent

class EventCache(private val sessionStore: LocationFix) {
    private val cachedData = mutableMapOf<String, NetworkEventData>()
    private val cachedEvents = mutableSetOf<RealTimeEvent>()

    /**
     * Uses the value of the first metadata entry with that name, or an empty string if there is
     * none.
     */
    private fun findClientTimeStamp(metadata: List<NetworkEventNameValue>) =
        metadata.firstOrNull { it.name == "clientTimeStamp" }?.value.orEmpty()

    fun cacheEvents(events: List<NetworkEvent>) {
        if (cachedData.isEmpty()) return

        events.forEach { processEvent(it) }
    }

    private fun processEvent(event: NetworkEvent) {
        val networkEventData = cachedData[event.guid]
        // Looks up the definition by the event type's enum name and drops the event if the guid or
        // the type is unknown.
        val realTimeEventData = networkEventData?.events?.get(event.eventType.name) ?: return

        cachedEvents += RealTimeEvent(
            eventType = realTimeEventData.eventType,
            clientTimeStamp = findClientTimeStamp(event.metadata),
            parentGuid = event.guid,
            attributes = realTimeEventData.payload,
        )
    }

    /**
     * The set keeps insertion order, so the batch holds the first 50 events added.
     */
    fun buildBatch(): NetworkEventBatch? {
        // no event to send if there is no session
        sessionStore.sessionId?.takeIf { cachedEvents.isNotEmpty() } ?: return null
        // at most 50 events are sent in one batch
        return NetworkEventBatch(
            "1.0",
            cachedEvents.toList().take(50),
        )
    }

    fun restoreEvents(events: List<RealTimeEvent>?) {
        if (events == null) return
        // Events whose guid is missing from the table are dropped silently.
        events.forEach { event ->
            // ensure that this event has an array of event types allowed to send,
            // and the current event contains an allowed event type
            cachedData[event.parentGuid]?.events?.let { allowedEvents ->
                if (allowedEvents.values.any { it.eventType == event.eventType }) {
                    cachedEvents += event
                }
            }
        }
    }

    fun updateEventData(eventData: Map<String, NetworkEventData>) {
        // Old events are dropped along with old definitions, so no event outlives the table that
        // allowed it.
        cachedEvents.clear()
        cachedData.clear()
        cachedData.putAll(eventData)
    }
}
