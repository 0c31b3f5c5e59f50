package app.dateformat

import kotlinx.coroutines.flow.Flow

/**
 * Describes something that provides events to consume
 */
interface EventSource<EventType> {
    /**
     * Allow consumption of events
     */
    fun events(): Flow<EventType>
}
