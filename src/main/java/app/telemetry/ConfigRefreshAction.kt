/*
 * When invoked, refreshes config for one TokenManager: it hands ensureToken the local config
 * together with the repository's refreshed config. Then it either starts a ConfigUpdateJob for
 * domain data whose token is not ready, or logs that domain.
 */
package app.telemetry

import app.log.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfigRefreshAction(private val session: TokenManager) : () -> Unit {
    override fun invoke() {
        val localConfig = session.localConfig
        session.ensureToken(
            localConfig,
            session.tokenRepository.refreshConfig(session.context, localConfig, session.domainData),
        )
        // session.domainData is read again after ensureToken; null does nothing.
        session.domainData?.let {
            if (!it.tokenReady) {
                // The job runs in a new scope built on session.scope, so invoke returns without
                // waiting for it.
                CoroutineScope(session.scope).launch { ConfigUpdateJob(session, it).run() }
            } else {
                Logger2.log(16, 22314L, it.domain)
            }
        }
    }
}
