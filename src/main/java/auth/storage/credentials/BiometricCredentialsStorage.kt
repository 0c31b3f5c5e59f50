package auth.storage.credentials

import app.auth.credentials.CredentialsStorage
import app.auth.model.Credentials
import app.auth.model.hasValues
import kotlinx.coroutines.runBlocking
import prefs.PreferenceStore
import text.TextMapper

class BiometricCredentialsStorage(
    private val storedPreferences: PreferenceStore,
    private val encryptionService: TextMapper
) : CredentialsStorage {

    override val id = "Biometric"

    // Username and password are kept encrypted under the keys "u" and "p".
    override var state: Credentials
        get() = runBlocking {
            Credentials(
                username = storedPreferences.getString("u", null)?.let(encryptionService::decode),
                password = storedPreferences.getString("p", null)?.let(encryptionService::decode)
            )
        }
        set(value) {
            // Both values are encoded before either key is written, so an encode failure leaves
            // the stored entries untouched.
            runBlocking {
                val user = value.username?.let(encryptionService::encode)
                val pass = value.password?.let(encryptionService::encode)
                // A null field removes its key instead of storing anything, so reading it back
                // yields null again.
                if (user != null) storedPreferences.putString("u", user) else storedPreferences.removeEntry("u")
                if (pass != null) storedPreferences.putString("p", pass) else storedPreferences.removeEntry("p")
            }
        }

    override val isExpired: Boolean
        get() = false
    override val isValid: Boolean
        get() = true
    override fun reset() {
        state = Credentials()
    }

    /**
     * Every access reads and decodes both stored entries, blocking the calling thread.
     */
    override val isLoading: Boolean
        get() = state.hasValues
}
