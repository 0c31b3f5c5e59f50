package app.telemetry

internal abstract class StorageBacked(
    val storageAccess: PreferencesStore
)
