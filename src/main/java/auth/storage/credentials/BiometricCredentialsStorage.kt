/*
 * Persists a username and password through a PreferenceStore, passing each through the TextMapper
 * on the way in and out, with getId reporting "Biometric". setState encodes and writes or removes
 * entries, getState reads and decodes them, and reset and isLoading build on those two.
 */
package auth.storage.credentials

import app.auth.credentials.CredentialsStorage
import credentials.Credentials
import credentials.hasValues
import kotlinx.coroutines.runBlocking
import prefs.PreferenceStore
import text.TextMapper

class BiometricCredentialsStorage(
    private val storedPreferences: PreferenceStore,
    private val encryptionService: TextMapper
) : CredentialsStorage {

    override fun getId() = "Biometric"

    // Username and password are kept encrypted under the keys "u" and "p".
    override fun getState(): Credentials =
        runBlocking {
            Credentials(
                username = storedPreferences.getStringPreference("u", null)?.let(encryptionService::decode),
                password = storedPreferences.getStringPreference("p", null)?.let(encryptionService::decode)
            )
        }
    /**
     * Both values are encoded before either write, so an encode failure leaves the stored entries
     * untouched; a null field deletes its key instead of storing anything.
     */
    override fun setState(value: Credentials) {
            runBlocking {
                val user = value.username?.let(encryptionService::encode)
                val pass = value.password?.let(encryptionService::encode)
                if (user != null) storedPreferences.putString("u", user) else storedPreferences.removeEntry("u")
                if (pass != null) storedPreferences.putString("p", pass) else storedPreferences.removeEntry("p")
            }
        }

    override fun isExpired(): Boolean =
        false
    override fun isValid(): Boolean =
        true
    override fun reset() {
        setState(Credentials())
    }

    override fun isLoading(): Boolean =
        getState().hasValues
}
