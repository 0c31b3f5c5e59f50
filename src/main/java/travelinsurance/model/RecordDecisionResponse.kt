package travelinsurance.model

import kotlinx.serialization.Serializable
import app.datetime.EpochTimestamp

// Both fields are required in the payload but may be null.
@Serializable
data class RecordDecisionResponse(
    val creationDate: EpochTimestamp?,
    val responseId: String?
)
