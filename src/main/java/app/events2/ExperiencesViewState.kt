package app.events2

import kotlinx.serialization.Serializable

/**
 * What an experience already sent: the hashes of sent events and the real-time events still to
 * deliver, restored on a cache hit.
 */
@Serializable
data class ExperiencesViewState(
    val sentEventHashes: Set<String>,
    val realTimeEvents: List<RealTimeEvent>,
)
