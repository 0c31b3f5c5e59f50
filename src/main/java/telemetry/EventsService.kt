/*
 * Posts analytics events either one at a time, with session, parent and token identifiers and
 * optional timestamp, page instance and metadata, or as a batch of prepared requests. It also
 * reports a layout's status per catalog item and records the hashes of sent events.
 */
package telemetry

import event.model.EventModel
import event.model.MetadataModel
import event.model.ObjectDataModel
import network.event.EventRequest

interface EventsService {
    suspend fun postEvent(
        event: EventModel,
        sessionId: String,
        parentGuid: String,
        token: String,
        timeStamp: Long? = null,
        pageInstanceGuid: String = "",
        objectDataModel: ObjectDataModel? = null,
        extraMetadata: List<MetadataModel> = emptyList(),
        attributes: List<MetadataModel> = emptyList()
    )

    suspend fun postEvents(eventRequests: List<EventRequest>)
    suspend fun postLayoutStatus(layoutId: String, catalogItemId: String, status: Boolean)
    fun cacheSentHashes(sentEventHashes: Set<String>)
}
