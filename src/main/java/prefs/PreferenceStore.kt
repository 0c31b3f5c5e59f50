/*
 * Key-based preference storage with suspending reads and writes, plus Flow observers for boolean,
 * string and string-set values.
 */
package prefs

import kotlinx.coroutines.flow.Flow

interface PreferenceStore {
    /**
     * When callers omit defaultValue, it is false.
     */
    suspend fun getBooleanPreference(key: String, defaultValue: Boolean = false): Boolean

    suspend fun containsKey(key: String): Boolean

    suspend fun remove(key: String)

    /**
     * Emits a nullable Boolean, so collectors must handle null.
     */
    fun observeBoolean(key: String): Flow<Boolean?>

    suspend fun putBoolean(key: String, value: Boolean)

    suspend fun getAll(): Map<String, Any>

    fun observeString(key: String): Flow<String?>

    suspend fun getStringPreference(key: String, defaultValue: String? = null): String?

    fun observeStringSet(key: String): Flow<Set<String>?>

    suspend fun removeKey(key: String)

    suspend fun removeKeys(keys: Set<String>)

    suspend fun getLong(key: String, defaultValue: Long): Long

    /**
     * Accepts a set that may hold null elements, while getStringSetPreference returns a set of
     * non-null strings.
     */
    suspend fun putStringSet(key: String, value: Set<String?>)

    suspend fun removeEntry(key: String)

    suspend fun getStringSetPreference(key: String, defaultValue: Set<String> = emptySet()): Set<String>

    suspend fun putString(key: String, value: String)

    suspend fun putLong(key: String, value: Long)
}
