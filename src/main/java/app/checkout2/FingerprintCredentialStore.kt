/*
 * Stores one username and password pair in a private SharedPreferences file named by getId(). It
 * also keeps an in-memory authenticated flag that only setAuthenticated and reset change. setState
 * writes both values with apply, and getState reads them back with null for any missing key. reset
 * wipes the file and the flag. isValid reflects only that flag, so it is false for every new
 * instance whatever is stored.
 */
package app.checkout2

import android.content.Context
import android.content.SharedPreferences
import app.auth.credentials.CredentialsStorage
import credentials.Credentials

/**
 * Implementation of Credentials for getting fingerprint authentication.
 */
class FingerprintCredentialStore(context: Context) : CredentialsStorage {
    private val prefsName = "fingerprint"
    /**
     * getId() runs during construction and returns prefsName, so prefsName must stay declared
     * above this line or it is still null here.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(getId(), Context.MODE_PRIVATE)
    private var authenticated: Boolean = false

    override fun setState(credentials: Credentials) {
        val username = credentials.username
        val password = credentials.password

        val prefs = prefs.edit()
        prefs.putString(KEY_USERNAME, username)
        prefs.putString(KEY_PASSWORD, password)
        prefs.apply()
    }

    override fun canProceed(): Boolean {
        return super.canProceed()
    }

    override fun getState(): Credentials {
        val username = prefs.getString(KEY_USERNAME, null)
        val password = prefs.getString(KEY_PASSWORD, null)
        return Credentials(username, password)
    }

    override fun isLoading(): Boolean {
        // True only when both keys exist; a file holding just one of them counts as empty.
        return prefs.contains(KEY_USERNAME) && prefs.contains(KEY_PASSWORD)
    }

    override fun reset() {
        val prefs = prefs.edit()
        prefs.clear()
        prefs.apply()
        authenticated = false
    }

    override fun isExpired(): Boolean {
        return true
    }

    override fun isValid(): Boolean {
        return this.authenticated
    }

    override fun getId(): String {
        return this.prefsName
    }

    fun setAuthenticated(authenticated: Boolean) {
        this.authenticated = authenticated
    }

    companion object {
        private const val KEY_USERNAME = "u"
        private const val KEY_PASSWORD = "p"
    }
}
