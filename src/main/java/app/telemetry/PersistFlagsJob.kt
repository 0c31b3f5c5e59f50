/*
 * Saves current feature flags, batch and log parameters and the status hash into the private
 * "flagsAndConfigSP" preferences as one editor batch, then logs.
 */
package app.telemetry

import android.content.Context
import android.content.SharedPreferences
import app.log.Logger2

internal class PersistFlagsJob(
    private val context: Context,
) {
    fun run() {
        val persistenceStore = FlagsAndConfigLoader.dispatcher
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("flagsAndConfigSP", Context.MODE_PRIVATE)
        sharedPreferences
            .edit()
            .apply {
                for (featureFlag in FeatureFlag.values()) {
                    if (featureFlag.persistable) {
                        putBoolean(featureFlag.key, featureFlag.enabled)
                    }
                }
                val batchRegistry = ValueHolder.settingsRegistry
                for (parameter in ParameterRegistry.batchParameters()) {
                    // Batch parameters are stored as ints under their key, while log parameters
                    // are stored as strings under their name, so the two groups use different key
                    // fields.
                    putInt(parameter.key, parameter.currentValue)
                }
                val logRegistry = ValueHolder.settingsRegistry
                for (parameter in ParameterRegistry.logParameters()) {
                    putString(parameter.name, parameter.getValue())
                }
                putString("hashValue", StatusTracker.hash)
                // This apply() commits the editor asynchronously, so the log call that follows
                // does not wait for the write to reach disk.
                apply()
            }
        Logger2.log(16, 12001L)
    }
}
