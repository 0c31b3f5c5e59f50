/*
 * Keeps remote configuration data in preferences inherited from AbstractPreferences. The
 * configuration object is stored as one JSON string, next to a minimum supported version string
 * and a force-upgrade flag. Readers fall back to defaults rather than throwing when data is
 * missing or unreadable.
 */
package com.drabenix.android.prefs

import android.content.Context
import com.drabenix.androidcommon.util.Logger2
import configs.Configs
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import app.checkout2.VersionNumber

class ConfigPreferences(context: Context) : AbstractPreferences(context) {

    /**
     * The decoder is built with ignoreUnknownKeys, so stored JSON that has fields Configs lacks
     * still decodes instead of failing.
     */
    private val json = Json {
        configureJson()
    }

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
    }

    /**
     * A missing or empty entry gives a fresh default Configs(). A parse failure is logged and also
     * gives the default, so callers never see an exception from stored data.
     */
    val configurations: Configs
        get() {
            val s = getString(KEY_JSON, null)
            if (s.isNullOrEmpty()) {
                return Configs()
            }
            return try {
                json.decodeFromString(s)
            } catch (ex: Exception) {
                Logger2.error("ConfigPrefs", "Failed to parse configurations: $s", ex)
                Configs()
            }
        }

    /**
     * Returns null when no version was stored or the stored string is empty. Otherwise the raw
     * string is wrapped in VersionNumber.
     */
    val minimumSupportedVersion: VersionNumber?
        get() {
            val s = getString(KEY_MINIMUM_SUPPORTED_VERSION, null)
            return if (s.isNullOrEmpty()) null else VersionNumber(s)
        }

    val isDisplayForceUpgrade: Boolean
        get() = getBoolean(KEY_DISPLAY_FORCE_UPGRADE, false)

    /**
     * Passing null removes the entry, so the configurations getter then returns the default
     * Configs().
     */
    fun setConfigurations(configurations: Configs?) {
        if (configurations == null) {
            remove(KEY_JSON)
        } else {
            putString(KEY_JSON, json.encodeToString(configurations))
        }
    }

    fun setMinimumSupportedVersion(version: String) {
        putString(KEY_MINIMUM_SUPPORTED_VERSION, version)
    }

    companion object {
        private const val KEY_JSON = "json"
        private const val KEY_MINIMUM_SUPPORTED_VERSION = "minimum_supported_version"
        private const val KEY_DISPLAY_FORCE_UPGRADE = "display_force_upgrade"
    }
}
