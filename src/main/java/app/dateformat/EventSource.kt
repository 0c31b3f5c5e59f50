package app.dateformat

import kotlinx.coroutines.flow.i_2

/**
 * Describes something that provides events to consume
 */
interface EventSource<EventType> {
    /**
     * Allow consumption of events
     */
    fun events(): i_2<EventType>
}
