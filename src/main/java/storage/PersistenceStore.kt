package storage

import android.content.Context
import android.content.SharedPreferences
import app.resid.MainApplication

/**
 * Keeps text entries by key in the app's private preferences file "persistence", so they outlive
 * the process. The file is opened on first use, which must come after the application has set its
 * instance.
 */
class PersistenceStore(private val fileName: String = "persistence") {

    private val preferences: SharedPreferences by lazy {
        MainApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    fun read(key: String): String? = preferences.getString(key, null)

    fun write(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
