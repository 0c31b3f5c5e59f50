package app.telemetry

import android.content.SharedPreferences

/**
 * [StorageBacked] store on top of [SharedPreferences].
 */
class PrefsStore(sharedPreferences: SharedPreferences) : StorageBacked(PreferencesStore(sharedPreferences))
