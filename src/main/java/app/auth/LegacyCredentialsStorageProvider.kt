/*
 * Holds the active credentials storage for the process. It records which kind of storage is active
 * by saving the storage's ID under "provider" in the secure "credentials-storage" preferences.
 * getCredentials returns the held instance if one is set. Otherwise it reads the saved name,
 * builds the matching storage, and caches it, so later calls reuse the same instance.
 */
package app.auth

import android.content.Context
import com.drabenix.android.prefs.SecurePreferences
import com.drabenix.android.util.EncryptedCredentialsStorage
import app.checkout2.FingerprintCredentialStore
import kotlinx.coroutines.runBlocking
import auth.storage.credentials.MemoryCredentialsStorage
import app.auth.credentials.CredentialsProvider
import app.auth.credentials.CredentialsStorage

/**
 * Keeps the selected credentials storage and restores it from the provider name saved in
 * the "credentials-storage" preferences.
 */
class LegacyCredentialsStorageProvider constructor(
    private val context: Context
) : CredentialsProvider {
    companion object StorageCompanion {
        private const val PROVIDER_KEY = "provider"
        private const val ENCRYPTED = "encrypted"
        private const val ENCRYPTED_FINGERPRINT = "fingerprint"
    }

    private var credentials: CredentialsStorage? = null

    override fun saveCredentials(credentialsPayload: CredentialsStorage) {
        // The field is set before the preference write, so a following getCredentials returns this
        // instance without reading preferences.
        this@LegacyCredentialsStorageProvider.credentials = credentialsPayload
        val editor = SecurePreferences.openPreferences(
            context,
            "credentials-storage"
        ).edit()
        // The literal key must equal PROVIDER_KEY for getCredentials to find it. Only IDs
        // "encrypted" and "fingerprint" are restored as their own storage types.
        editor.putString("provider", credentialsPayload.getId())
        editor.apply()
    }

    override fun getCredentials(): CredentialsStorage {
        if (credentials != null) {
            return credentials!!
        }
        val pref = SecurePreferences.openPreferences(context, "credentials-storage")

        // runBlocking blocks the calling thread until the read returns.
        val provider = runBlocking {
            pref.getString(PROVIDER_KEY, null)
        }

        // Unknown, missing or empty provider names fall back to in-memory storage
        credentials = when (provider) {
            ENCRYPTED -> EncryptedCredentialsStorage(context)
            ENCRYPTED_FINGERPRINT -> FingerprintCredentialStore(context)
            else -> MemoryCredentialsStorage()
        }
        return credentials!!
    }
}
