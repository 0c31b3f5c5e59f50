package app.auth.credentials

/**
 * Interface for credentials providers.
 *
 */
interface CredentialsProvider {
    /**
     * Save some [credentials] in specific storage.
     */
    fun saveCredentials(credentials: CredentialsStorage)

    /**
     * Return current state of [CredentialsStorage].
     */
    fun getCredentials(): CredentialsStorage
}
