/*
 * Resolves boolean feature flags from a preference store, keeping a local and a remote override
 * per flag under keys built from its configName. isEnabled reads the store once per call, while
 * observe combines both keys' streams and re-resolves whenever either changes. Only local
 * overrides are written or cleared here.
 */
package app.attribution

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import prefs.PreferenceStore

class FeatureFlags(
    private val storedPreferences: PreferenceStore,
) {
    /**
     * The two prefixes keep the local and remote values for one flag under separate keys, so
     * clearing one never touches the other.
     */
    private fun localKey(flag: FeatureFlag) = "flags.LOCAL~${flag.configName}"
    private fun remoteKey(flag: FeatureFlag) = "flags.REMOTE~${flag.configName}"

    suspend fun clearLocalOverride(flag: FeatureFlag) {
        storedPreferences.removeKey(localKey(flag))
    }
    
    suspend fun clearLocalOverrides() {
        FeatureFlag.entries.forEach { clearLocalOverride(it) }
    }

    suspend fun getLocalOverride(flag: FeatureFlag): Boolean = storedPreferences.getBooleanPreference(localKey(flag))

    suspend fun getRemoteOverride(flag: FeatureFlag): Boolean = storedPreferences.getBooleanPreference(remoteKey(flag))

    // A local override wins over a remote one, which wins over the flag's default
    suspend fun isEnabled(flag: FeatureFlag): Boolean {
        if (isLocallyOverridden(flag)) {
            return getLocalOverride(flag)
        }
        // Presence is checked with containsKey first because the getters return a plain Boolean
        // and cannot show that a key is absent.
        if (!isRemotelyOverridden(flag)) {
            return flag.defaultValue
        }
        return getRemoteOverride(flag)
    }

    suspend fun isLocallyOverridden(flag: FeatureFlag): Boolean = storedPreferences.containsKey(localKey(flag))
    suspend fun isRemotelyOverridden(flag: FeatureFlag): Boolean = storedPreferences.containsKey(remoteKey(flag))

    fun observe(flag: FeatureFlag): Flow<Boolean> {
        // Return flow of combined states and pick whether to use local, remote or default value
        return combine(
            storedPreferences.observeBoolean(localKey(flag)),
            storedPreferences.observeBoolean(remoteKey(flag)),
        ) { local, remote ->
            local ?: remote ?: flag.defaultValue
        }
    }

    suspend fun setLocalOverride(flag: FeatureFlag, isEnabled: Boolean) = storedPreferences.putBoolean(localKey(flag), isEnabled)
}
