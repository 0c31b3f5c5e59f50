/*
 * Describes a store for the signed-in user's credentials and token, backed by a swappable
 * credentials storage, with authentication checks, syncing and sign-out.
 */
package auth

import app.auth.credentials.CredentialsStorage
import credentials.Credentials
import kotlinx.coroutines.flow.StateFlow

interface CredentialsRepository {
    fun tokenFlow(): StateFlow<String?>

    fun setCredentials(credentials: Credentials)

    fun setStorage(storage: CredentialsStorage)

    fun getCredentials(): Credentials

    fun isAuthenticated(): Boolean

    fun clearCredentials()

    fun getStorage(): CredentialsStorage

    fun syncStoredCredentials()

    fun getToken(): String?

    fun setToken(token: String?)

    fun signOut()
}
