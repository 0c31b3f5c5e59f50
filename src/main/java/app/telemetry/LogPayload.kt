package app.telemetry

import kotlinx.serialization.Serializable

/**
 * [LogPayload] represents the data payload that carries log information.
 *
 * This data class carries a schema version, a key for identification, and a string of log data.
 * It is marked with the [Serializable] annotation to support serialization and deserialization using Kotlin's serialization
 * library.
 *
 * @property schemaVersion The version of the schema used for the payload.
 * @property key The key associated with the log.
 * @property logs The log data.
 */
@Serializable
data class LogPayload(
    val key: String,
    val schemaVersion: Int = 1,
    val logs: String
)
