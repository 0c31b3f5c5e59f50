package app.telemetry

/**
 * Runs when the session's token expires (or, for data stored without a token, at once): loads
 * the fingerprint page for the current domain data so a new token is fetched.
 */
internal class InterrogateAction(private val session: TokenManager) : () -> Unit {
    override fun invoke() {
        session.domainData?.let { ConfigUpdateJob(session, it).run() }
    }
}
