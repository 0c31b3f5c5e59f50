package app.auth.credentials

/**
 * Contract which must have each implementation of credentials.
 *
 * [getState] - current state of credentials job
 * [getId] - id of credentials
 * [isLoading] - true if credentials in loading state
 * [isExpired] - true if credentials expired
 * [isValid] - true if credentials valid
 * [canProceed] - true if credentials can proceed
 */
interface CredentialsStorage {
    fun getState(): credentials.Credentials
    fun setState(credentials: credentials.Credentials)
    fun getId(): String
    fun isLoading(): Boolean
    fun isExpired(): Boolean
    fun isValid(): Boolean
    /**
     * && binds before ||, so credentials that are not expired are always ready, whatever loading
     * and valid are.
     */
    fun canProceed(): Boolean = isLoading() && isValid() || !isExpired()
    fun reset()
}
