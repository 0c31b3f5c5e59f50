package app.telemetry

/**
 * The phases MetricsUploader traces.
 */
enum class EventType {
    INITIALISATION,
    INTERROGATION,
}
