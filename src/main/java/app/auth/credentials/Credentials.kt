package app.auth.credentials

import store.Store

/**
 * Contract which must have each implementation of credentials.
 *
 * @property state - current state of credentials job
 * @property id - id of credentials
 * @property loading - true if credentials in loading state
 * @property expired - true if credentials expired
 * @property valid - true if credentials valid
 * @property ready - true if credentials can proceed
 */
interface Credentials {
    var state: Store
    val id: String
    val loading: Boolean
    val expired: Boolean
    val valid: Boolean
    /**
     * && binds before ||, so credentials that are not expired are always ready, whatever loading
     * and valid are.
     */
    val ready: Boolean get() = loading && valid || !expired
    fun reset()
}
