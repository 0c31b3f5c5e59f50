/*
 * Keeps credentials only in one private field, so they last as long as this instance and are never
 * encoded or persisted; reset replaces them with a default Credentials().
 */
package auth.storage.credentials

import app.auth.credentials.CredentialsStorage
import credentials.Credentials
import credentials.hasValues

class MemoryCredentialsStorage : CredentialsStorage {

    override fun getId() = "Memory"

    private var state = Credentials()

    override fun getState(): Credentials = state

    override fun setState(credentials: Credentials) {
        state = credentials
    }

    override fun isExpired(): Boolean =
        false
    override fun isValid(): Boolean =
        true
    override fun reset() {
        state = Credentials()
    }

    override fun isLoading(): Boolean =
        state.hasValues
}
