package cms.service

import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import co.touchlab.kermit.Severity
import io.ktor.client.plugins.logging.Logger
import kotlinx.coroutines.runBlocking
import co.touchlab.kermit.Logger as KermitLogger

/**
 * CMS-specific logger for HTTP communication.
 *
 * Forwards HTTP log messages to the CMS logger at debug level
 * when the LogServiceCalls feature flag is enabled.
 */
class CmsHttpLogger(
    private val logger: KermitLogger,
    private val flags: FeatureFlags
) : Logger {
    override fun log(message: String) {
        // The flag is checked on every message, so toggling it takes effect without rebuilding the
        // client.
        if (runBlocking { flags.isEnabled(FeatureFlag.LogServiceCalls) }) {
            val tag = logger.tag
            // processLog is called directly, so the minimum severity is checked here.
            if (logger.config.minSeverity <= Severity.Debug) {
                logger.processLog(Severity.Debug, tag, null, message)
            }
        }
    }
}
