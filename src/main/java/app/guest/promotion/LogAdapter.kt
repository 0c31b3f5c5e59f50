/*
 * Bridges Ktor client logging into a Kermit logger, forwarding each message at debug severity only
 * while the LogServiceCalls feature flag is enabled.
 */
package app.guest.promotion

import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import kotlinx.coroutines.runBlocking
import io.ktor.client.plugins.logging.Logger
import co.touchlab.kermit.Logger as KermitLogger
import co.touchlab.kermit.Severity

class LogAdapter(private val logger: KermitLogger, private val featureFlags: FeatureFlags) : Logger {
  override fun log(message: String) {
    // The flag is read on every message, blocking the calling thread until the suspend lookup
    // returns.
    val logServiceCalls = runBlocking { featureFlags.isEnabled(FeatureFlag.LogServiceCalls) }
    if (logServiceCalls) {
      val tag = logger.tag
      val severity = Severity.Debug
      // Forward only when the logger's minimum severity admits debug output
      if (logger.config.minSeverity <= severity) {
        logger.processLog(severity, tag, null, message)
      }
    }
  }
}
