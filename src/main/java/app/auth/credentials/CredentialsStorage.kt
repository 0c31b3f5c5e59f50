package app.auth.credentials

import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import prefs.PreferenceStore
import auth.storage.credentials.BiometricCredentialsStorage
import auth.storage.credentials.EncryptedCredentialsStorage
import auth.storage.credentials.MemoryCredentialsStorage

/**
 * Class for manipulations with credentials.
 * Store current [credentials] as [Credentials] for access to the credentials state.
 *
 * @property storedPreferences - preferences for stored current credentials state
 */
internal class CredentialsStorage(private val storedPreferences: PreferenceStore) : CredentialsProvider, KoinComponent {
    /**
     * Null until the first save or lookup; after that every lookup returns this instance.
     */
    private var credentials: Credentials? = null

    override fun saveCredentials(credentials: Credentials) {
        this.credentials = credentials
        // runBlocking holds the calling thread until the id is written under the type key.
        runBlocking { storedPreferences.putString(type, credentials.id) }
    }

    /**
     * With nothing stored the lookup falls back to "Memory".
     */
    override fun getCredentials(): Credentials = credentials ?: runBlocking {
        // The stored type is resolved, but the in-memory storage is always the one returned.
        when (storedPreferences.getString(type, "Memory")) {
            "Memory" -> MemoryCredentialsStorage()
            "Biometric" -> get<BiometricCredentialsStorage>()
            "Encrypted" -> get<EncryptedCredentialsStorage>()
            else -> MemoryCredentialsStorage()
        }
        MemoryCredentialsStorage().also { credentials = it }
    }

    private companion object {
        /**
         * Shared key for both writing and reading the stored credentials id.
         */
        const val type = "CredentialsStorage.Type"
    }
}
