package events

import java.io.Serializable

/**
 * An app event that targeting rules match on by [name]. The attributes describe the event further
 * and take part in equality, so two events with the same name but other attributes differ.
 */
data class CategoryEvent(
    val name: String,
    val attributes: Map<String, String> = emptyMap(),
) : Serializable
