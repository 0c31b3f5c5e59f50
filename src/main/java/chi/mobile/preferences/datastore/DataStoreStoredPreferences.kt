/*
 * Stores and reads typed preference values through a Preferences DataStore. Writes go through
 * edit, which applies each change as one transaction. Reads map the data flow to a single key and
 * take its first emission as the current snapshot. Getters turn a missing key into the caller's
 * default, while observe methods return the mapped flow, so collectors see each later change and
 * get null while the key is absent. Boolean, string, string-set and long keys are built from the
 * plain name string on every call.
 */
package chi.mobile.preferences.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import prefs.PreferenceStore

/**
 * [PreferenceStore] backed by a Preferences [DataStore]. The observe flows emit
 * null while a key is missing; the getters fall back to the supplied default.
 */
class DataStoreStoredPreferences(private val dataStore: DataStore<Preferences>) : PreferenceStore {
    override suspend fun putBoolean(key: String, value: Boolean) {
        dataStore.edit { prefs ->
            prefs[booleanPreferencesKey(key)] = value
        }
    }

    /**
     * first() suspends until the DataStore delivers its current data, then stops collecting; a
     * missing key gives null and so the default.
     */
    override suspend fun getBooleanPreference(key: String, defaultValue: Boolean): Boolean {
        val flow = dataStore.data.map { prefs ->
            prefs[booleanPreferencesKey(key)]
        }
        return flow.first() ?: defaultValue
    }

    override fun observeBoolean(key: String): Flow<Boolean?> {
        return dataStore.data.map { prefs ->
            prefs[booleanPreferencesKey(key)]
        }
    }

    /**
     * Null members are dropped before storing, so a set of "a" and null is saved as just "a".
     */
    override suspend fun putStringSet(key: String, value: Set<String?>) {
        dataStore.edit { it[stringSetPreferencesKey(key)] = value.filterNotNull().toSet() }
    }

    override suspend fun getStringSetPreference(key: String, defaultValue: Set<String>): Set<String> {
        return dataStore.data
            .map { it[stringSetPreferencesKey(key)] }
            .first() ?: defaultValue
    }

    override suspend fun removeKey(key: String) {
        dataStore.edit { it.remove(booleanPreferencesKey(key)) }
    }

    override suspend fun putString(key: String, value: String) {
        dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    /**
     * The default may itself be null, so the result is null when the key is missing and the caller
     * passed null.
     */
    override suspend fun getStringPreference(key: String, defaultValue: String?): String? {
        return dataStore.data
            .map { it[stringPreferencesKey(key)] }
            .first() ?: defaultValue
    }

    override suspend fun remove(key: String) {
        dataStore.edit { it.remove(longPreferencesKey(key)) }
    }

    /**
     * Each typed key is replaced by its name string, and values are passed through as stored;
     * firstOrNull turns an empty flow into an empty map.
     */
    override suspend fun getAll(): Map<String, Any> {
        val flow = dataStore.data.map { prefs ->
            // Convert Preferences to Map<String, Any>
            prefs.asMap()
                .mapKeys { (k, _) -> k.name }
        }

        return flow.firstOrNull() ?: emptyMap()
    }

    override fun observeStringSet(key: String): Flow<Set<String>?> {
        return dataStore.data.map { it[stringSetPreferencesKey(key)] }
    }

    override suspend fun removeEntry(key: String) {
        dataStore.edit { it.remove(stringPreferencesKey(key)) }
    }

    /**
     * All keys are removed inside one edit, so the removals are applied together; an empty set
     * changes nothing.
     */
    override suspend fun removeKeys(keys: Set<String>) {
        dataStore.edit { prefs ->
            keys.forEach { key -> prefs.remove(stringPreferencesKey(key)) }
        }
    }

    /**
     * Membership is tested with a boolean-typed key built from the name.
     */
    override suspend fun containsKey(key: String): Boolean =
        dataStore.data
            .map { it.contains(booleanPreferencesKey(key)) }
            .first()

    override fun observeString(key: String): Flow<String?> {
        return dataStore.data.map { it[stringPreferencesKey(key)] }
    }

    override suspend fun putLong(key: String, value: Long) {
        dataStore.edit { it[longPreferencesKey(key)] = value }
    }

    override suspend fun getLong(key: String, defaultValue: Long): Long {
        return dataStore.data.map { it[longPreferencesKey(key)] }
            .first() ?: defaultValue
    }
}
