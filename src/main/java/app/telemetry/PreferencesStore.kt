package app.telemetry

import android.content.SharedPreferences

/**
 * The [SharedPreferences] a [StorageBacked] store reads and writes.
 */
internal class PreferencesStore(val preferences: SharedPreferences)
