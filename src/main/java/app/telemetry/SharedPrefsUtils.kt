package app.telemetry

import android.content.SharedPreferences

internal object SharedPrefsUtils {
    fun saveString(sharedPreferences: SharedPreferences, valueToStore: String, sharedPrefKey: String) {
        val sharedPrefsEditor = sharedPreferences.edit()

        sharedPrefsEditor.putString(sharedPrefKey, valueToStore)
        sharedPrefsEditor.apply()
    }
}
