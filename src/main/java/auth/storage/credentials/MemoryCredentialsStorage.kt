package auth.storage.credentials

import app.auth.credentials.CredentialsStorage
import app.auth.model.Credentials
import app.auth.model.hasValues

class MemoryCredentialsStorage : CredentialsStorage {

    override val id = "Memory"

    /**
     * Held only in this object; nothing is persisted, so a new instance starts empty.
     */
    override var state = Credentials()

    override val isExpired: Boolean
        get() = false
    override val isValid: Boolean
        get() = true
    override fun reset() {
        state = Credentials()
    }

    override val isLoading: Boolean
        get() = state.hasValues
}
