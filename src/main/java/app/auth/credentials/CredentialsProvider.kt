package app.auth.credentials

/**
 * Interface for credentials providers.
 *
 */
interface CredentialsProvider {
    /**
     * Save some [credentials] in specific storage.
     */
    fun saveCredentials(credentials: Credentials)

    /**
     * Return current state of [Credentials].
     */
    fun getCredentials(): Credentials
}
