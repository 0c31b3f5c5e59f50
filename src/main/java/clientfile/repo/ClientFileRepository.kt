/*
 * Declares the client-file state holder: a current snapshot and its StateFlow, a suspend lookup
 * from id to file, and setters for loading, the entered id and the guest profile id.
 */
package clientfile.repo

import chi.mobile.model.ClientFile2
import clientfile.state.ClientFileState
import kotlinx.coroutines.flow.StateFlow

interface ClientFileRepository {
    val state: ClientFileState
    val stateFlow: StateFlow<ClientFileState>

    suspend fun lookupClientFile(id: String?): ClientFile2?
    fun setLoading(value: Boolean)
    fun setEnteredClientId(clientId: String)
    fun setGuestProfileClientId(clientId: String)
}
