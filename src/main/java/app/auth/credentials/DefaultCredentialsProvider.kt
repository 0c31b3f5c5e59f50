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
 * Store current [credentials] as [CredentialsStorage] for access to the credentials state.
 *
 * @property storedPreferences - preferences for stored current credentials state
 */
internal class DefaultCredentialsProvider(private val storedPreferences: PreferenceStore) : CredentialsProvider, KoinComponent {
    /**
     * Null until the first save or lookup; after that every lookup returns this instance.
     */
    private var credentials: CredentialsStorage? = null

    override fun saveCredentials(credentials: CredentialsStorage) {
        this.credentials = credentials
        // runBlocking holds the calling thread until the id is written under the type key.
        runBlocking { storedPreferences.putString(type, credentials.getId()) }
    }

    /**
     * With nothing stored the lookup falls back to "Memory".
     */
    override fun getCredentials(): CredentialsStorage = credentials ?: runBlocking {
        // The storage of the stored type is kept and returned.
        when (storedPreferences.getStringPreference(type, "Memory")) {
            "Memory" -> MemoryCredentialsStorage()
            "Biometric" -> get<BiometricCredentialsStorage>()
            "Encrypted" -> get<EncryptedCredentialsStorage>()
            else -> MemoryCredentialsStorage()
        }.also { credentials = it }
    }

    private companion object {
        /**
         * Shared key for both writing and reading the stored credentials id.
         */
        const val type = "CredentialsStorage.Type"
    }
}
