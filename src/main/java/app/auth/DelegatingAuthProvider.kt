/*
 * Wraps a CredentialsRepository and forwards every repository call to it unchanged, then adds
 * login helpers on top. getLoginCriteria reads the username and password back through the wrapped
 * repository and pairs them with the ID from InstallationId. enableBiometrics takes a
 * BiometricCredentialsStorage from Koin, copies the current credentials into it, and only then
 * makes it the wrapped repository's storage.
 */
package app.auth

import app.account.LoginCriteriaSource
import app.auth.credentials.CredentialsStorage
import android.content.Context
import auth.CredentialsRepository
import auth.storage.credentials.BiometricCredentialsStorage
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria
import credentials.Credentials
import kotlinx.coroutines.flow.StateFlow
import org.koin.java.KoinJavaComponent

/**
 * Forwards credential handling to [authorizationProvider] and builds [LoginCriteria]
 * from the stored credentials.
 */
class DelegatingAuthProvider constructor(
    private val context: Context,
    private val authorizationProvider: CredentialsRepository
) : CredentialsRepository, LoginCriteriaSource {

    /**
     * Each override from here through signOut passes straight to authorizationProvider and adds no
     * logic of its own.
     */
    override fun setCredentials(credentials: Credentials) {
        authorizationProvider.setCredentials(credentials)
    }

    override fun setStorage(storage: CredentialsStorage) {
        authorizationProvider.setStorage(storage)
    }

    override fun getCredentials(): Credentials {
        return authorizationProvider.getCredentials()
    }

    override fun isAuthenticated(): Boolean {
        return authorizationProvider.isAuthenticated()
    }

    override fun clearCredentials() {
        authorizationProvider.clearCredentials()
    }

    override fun getStorage(): CredentialsStorage {
        return authorizationProvider.getStorage()
    }

    override fun syncStoredCredentials() {
        authorizationProvider.syncStoredCredentials()
    }

    override fun getToken(): String? {
        return authorizationProvider.getToken()
    }

    override fun tokenFlow(): StateFlow<String?> {
        return authorizationProvider.tokenFlow()
    }

    override fun setToken(token: String?) {
        authorizationProvider.setToken(token)
    }

    override fun signOut() {
        authorizationProvider.signOut()
    }

    /**
     * When not authenticated, this returns a LoginCriteria with nothing set. Otherwise it fills in
     * the username and password from the current credentials, plus the installation ID, which can
     * be null.
     */
    override fun getLoginCriteria(): LoginCriteria {
        val loginCriteria = LoginCriteria()
        if (isAuthenticated()) {
            loginCriteria.username = getUsername()
            loginCriteria.password = getPassword()
            loginCriteria.applicationInstanceId = InstallationId.getInstallationId(context)
        }
        return loginCriteria
    }

    fun getPassword(): String? {
        return authorizationProvider.getCredentials().password
    }

    fun getUsername(): String? {
        return authorizationProvider.getCredentials().username
    }

    /**
     * Wraps the pair in Credentials and stores it through setCredentials, so it ends up wherever
     * the wrapped repository keeps credentials.
     */
    fun saveCredentials(username: String, password: String) {
        setCredentials(Credentials(username, password))
    }

    /**
     * Keeps the signed-in credentials in the biometric storage and makes it the current storage,
     * so the next sign-in can be unlocked with a biometric instead of the password.
     */
    fun enableBiometrics() {
        // The storage is fetched from Koin at call time. The credentials are read with
        // getCredentials before setStorage switches to the new storage.
        val storage = KoinJavaComponent.get<BiometricCredentialsStorage>(BiometricCredentialsStorage::class.java)
        storage.setState(getCredentials())
        setStorage(storage)
    }
}
