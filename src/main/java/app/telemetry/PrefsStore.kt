package app.telemetry

import android.content.SharedPreferences

/**
 * [StorageBacked] store on top of [SharedPreferences].
 */
internal class PrefsStore(sharedPreferences: SharedPreferences) : StorageBacked(PreferencesStore(sharedPreferences))
