package app.telemetry

internal abstract class StorageBacked(
    protected val storageAccess: PreferencesStore
)
