package app.guest.promotion

import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import kotlinx.coroutines.runBlocking
import client.logging.hooks.j_2

class LogAdapter(private val logger: cv.j_2, private val featureFlags: FeatureFlags) : j_2 {
  override fun a(message: String) {
    // The flag is read again for every message, blocking the calling thread, so toggling it takes
    // effect without rebuilding the client.
    val logServiceCalls = runBlocking { featureFlags.isEnabled(FeatureFlag.LogServiceCalls) }
    if (logServiceCalls) {
      val tag = logger.d()
      val severity = cv.p_2.Debug
      // Forward only when the logger's minimum severity admits debug output
      if (logger.a().a() <= severity) {
        logger.c(severity, tag, null, message)
      }
    }
  }
}
