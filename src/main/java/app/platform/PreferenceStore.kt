/*
 * Wraps one private SharedPreferences file for strings, string sets and longs. Each call looks the
 * preferences up by file name. Writes use apply, so they update memory at once and reach disk
 * asynchronously.
 */
package app.platform

import android.content.Context

class PreferenceStore(private val context: Context) {
    private val preferenceFile = "com.raltetia.roktsdk"

    fun getString(key: String, defaultValue: String? = null): String? {
        val prefs = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
        return prefs.getString(key, defaultValue)
    }

    fun getStringSet(key: String, defaultValue: Set<String> = emptySet()): Set<String> {
        val prefs = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
        // The elvis operator turns a null result into an empty set, so callers never get null.
        return prefs.getStringSet(key, defaultValue) ?: emptySet()
    }

    /**
     * Returns 0 for an absent key unless another default is passed. A key stored with a different
     * type makes getLong throw ClassCastException.
     */
    fun getLong(key: String, defaultValue: Long = 0): Long {
        val prefs = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
        return prefs.getLong(key, defaultValue)
    }

    fun remove(key: String) {
        val prefs = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
        prefs.edit().remove(key).apply()
    }

    fun putLong(key: String, value: Long) {
        val prefs = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
        prefs.edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String) {
        val prefs = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
        prefs.edit().putString(key, value).apply()
    }

    fun putStringSet(key: String, value: Set<String>) {
        val prefs = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
        prefs.edit().putStringSet(key, value).apply()
    }
}
