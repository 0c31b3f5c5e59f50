package app.telemetry

import android.content.Context
import android.util.Base64

internal class FeatureFlagDecodeAction(
    private val flagName: String,
    private val encodedValue: String,
    private val context: Context
) {
    suspend fun decode() {
        try {
            RemoteLogger.log(LogEvent.FeatureFlagParse, flagName)
            val base64Input = encodedValue.toByteArray()
            val base64Decoded = Base64.decode(base64Input, Base64.DEFAULT)
            val decompressed = ConfigParser.gunzip(base64Decoded)
            val jsonStr = ConfigParser.decodeBase64(decompressed)
            ConfigParser.loadFeatureFlags(jsonStr, context)
        } catch (e: Throwable) {
            RemoteLogger.log(LogEvent.FeatureFlagError, e.message)
            StatusTracker.hash = "01o"
        }
    }
}
