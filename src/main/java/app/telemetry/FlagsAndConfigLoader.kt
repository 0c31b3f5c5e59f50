/*
 * Copies feature flags and parameter values from the "flagsAndConfigSP" preferences into their
 * in-memory holders. Wherever a key is absent, the holder's current or default value is kept. It
 * also tracks whether any required flag or any parameter key is missing, which decides if the
 * stored hash is trusted. Finally it logs the flag dump together with the settings registry.
 */
package app.telemetry

import android.content.Context
import app.log.Logger2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal object FlagsAndConfigLoader {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun loadFlags(context: Context) {
        // Mode 0 is Context.MODE_PRIVATE.
        context.getSharedPreferences("flagsAndConfigSP", 0).apply {
            var missingFlag = false
            FeatureFlag.values().forEach {
                // Only required flags count as missing; an absent optional flag just takes its
                // default and leaves the hash alone.
                if (it.isRequired() && !contains(it.getKey())) {
                    missingFlag = true
                }
                it.setValue(
                    getBoolean(it.getKey(), it.getDefaultValue()),
                )
            }

            var missingParam = false

            ValueHolder.settingsRegistry.also { r ->

                ParameterRegistry.batchParameters().forEach {
                    // Parameters have no required marker, so any absent key marks the set as
                    // incomplete.
                    if (!contains(it.getKey())) missingParam = true
                    it.setCurrentValue(getInt(it.getKey(), it.getCurrentValue()))
                }

                ParameterRegistry.logParameters().forEach {
                    if (!contains(it.getName())) missingParam = true
                    // getString is declared nullable, so the elvis keeps the current value if it
                    // returns null.
                    it.setValue(getString(it.getName(), it.getValue()) ?: it.getValue())
                }

                // A stored hash only counts when every setting was already stored
                if (!(missingFlag || missingParam)) {
                    // A stored hash that is itself absent also falls back to "01".
                    StatusTracker.hash = getString("hashValue", "01") ?: "01"
                } else {
                    StatusTracker.hash = "01"
                }

                Logger2.log(
                    16,
                    12000L,
                    "${FeatureFlag.configDumper}\n$r",
                )
            }
        }
    }
}
