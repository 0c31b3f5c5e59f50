/*
 * Keeps the current credentials and the token in two separate state flows and reaches persistent
 * storage only through the credentials provider. isAuthenticated trusts the in-memory credentials
 * first and, when they are incomplete, pulls the stored ones into the flow, so a call can fill
 * credentialsState as a side effect.
 */
package auth

import app.auth.credentials.CredentialsProvider
import app.auth.credentials.CredentialsStorage
import auth.storage.credentials.MemoryCredentialsStorage
import credentials.Credentials
import credentials.isComplete
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import crashreporting.CrashlyticsCaller

class CredentialsRepositoryImpl(
    private val credentialsStorageProvider: CredentialsProvider,
    private val firebase: CrashlyticsCaller,
) : CredentialsRepository {

    private val tokenState: MutableStateFlow<String?> = MutableStateFlow(
        value = null,
    )

    override fun tokenFlow(): StateFlow<String?> = tokenState.asStateFlow()

    private val credentialsState: MutableStateFlow<Credentials> = MutableStateFlow(
        value = Credentials(),
    )

    private val credentialsFlow: StateFlow<Credentials> = credentialsState.asStateFlow()

    /**
     * Returns the receiver when it is complete and otherwise runs block, so the storage is only
     * consulted while the in-memory credentials are incomplete.
     */
    private fun Credentials.orElse(block: () -> Credentials): Credentials {
        if (isComplete()) {
            return this
        }
        return block()
    }

    override fun setCredentials(credentials: Credentials) {
        credentialsState.update { credentials }
    }

    override fun setStorage(storage: CredentialsStorage) {
        credentialsStorageProvider.saveCredentials(storage)
    }

    override fun getCredentials(): Credentials = getCredentialsFlow().value

    /**
     * Example: memory holds an empty Credentials() while the storage is loading and not both
     * expired and invalid with a complete state; loadCachedCredentials publishes that state and
     * this returns true.
     */
    override fun isAuthenticated(): Boolean =
        getCredentials().orElse { loadCachedCredentials() }.isComplete()

    override fun clearCredentials() {
        setCredentials(Credentials())
    }

    override fun getStorage(): CredentialsStorage =
        credentialsStorageProvider.getCredentials()

    // Writes the current password back to the storage when it holds the same user with another one.
    override fun syncStoredCredentials() {
        takeIf {
            it.getStorage().canProceed()
        }?.run {
            val storedCredentials = getStorage().getState()

            val (storedEmail, storedPassword) = storedCredentials.username to storedCredentials.password

            val (email, password) = getCredentials().let {
                it.username to it.password
            }

            // Example: stored (a@b, old) and current (a@b, new) writes back (a@b, new); a
            // different username or an equal password leaves the storage alone.
            takeIf {
                email == storedEmail && password != storedPassword
            }?.getStorage()?.setState(
                storedCredentials.copy(
                    password = password
                )
            )
        }
    }

    override fun getToken(): String? = tokenFlow().value

    override fun setToken(token: String?) {
        tokenState.value = token
    }

    override fun signOut() {
        // When the storage is expired nothing happens; otherwise the storage is reset and a new
        // in-memory storage is saved in its place.
        takeUnless {
            getStorage().isExpired()
        }?.run {
            getStorage().reset()
            credentialsStorageProvider.saveCredentials(MemoryCredentialsStorage())
        }
    }

    fun getCredentialsFlow(): StateFlow<Credentials> =
        credentialsFlow

    // Publishes the stored credentials, or logs why they can't be used.
    private fun loadCachedCredentials(): Credentials {
        getStorage().also { storage ->
            storage.takeIf(CredentialsStorage::isLoading)?.run {
                takeIf(CredentialsStorage::isExpired)?.takeUnless(CredentialsStorage::isValid)?.run {

                    firebase.logMessage("Couldn't load cached credentials: requiresUserAuthentication (${getId()})")

                } ?: run {
                    credentialsState.value = getState()
                }
            } ?: firebase.logMessage("Couldn't load cached credentials: No credentials (${storage.getId()})")
        }

        // Read after the publish, so the caller gets the stored credentials when they were loaded,
        // or the unchanged in-memory ones.
        return getCredentials()
    }
}
