/*
 * Keeps a ClientFileState with two client-file slots, one for the client id a user entered and one
 * for the guest profile's id. Each id is resolved to a file through a two-entry LRU cache backed
 * by FileRepository. The setters publish the cached file, or null, at once, then fetch a missing
 * file on the given dispatcher and fill the slot later. An init-time collector copies each guest
 * profile emission into the guest slot.
 */
package clientfile.repo

import android.util.LruCache
import chi.mobile.model.ClientFile2
import clientfile.state.ClientFileState
import app.guestprofile.GuestProfileFlowService
import files.FileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2

class ActualClientFileRepository(
    private val clientFileService: FileRepository,
    private val guestProfileService: GuestProfileFlowService,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ClientFileRepository {

    /**
     * SupervisorJob keeps one failed background fetch from cancelling the profile collector or
     * other fetches.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Holds at most two files, so an entered id and a guest id can both stay cached; a third id
     * evicts the least recently used one.
     */
    private val clientFileCache = LruCache<String, ClientFile2>(2)

    private val _stateFlow = MutableStateFlow(ClientFileState())
    override val stateFlow = _stateFlow.asStateFlow()

    override val state: ClientFileState
        get() = _stateFlow.value


    init {
        scope.launch {
            guestProfileService
                .profileFlow()
                .collectLatest { profile ->
                    val clientId = profile?.companyInformation?.clientId

                    // A null clientId skips both the setter and the cache read, so the update
                    // below clears the guest slot.
                    val cachedFile = clientId?.let {
                        setGuestProfileClientId(it)
                        clientFileCache.get(it)
                    }
                    // Set the guest profile file instantly to
                    // the cache value
                    _stateFlow.update {
                        it.copy(
                            guestProfileClientId = clientId,
                            guestProfileClientFile = cachedFile
                        )
                    }
                    // Without a cached value, load the live
                    // value in the background
                    if (clientId != null && cachedFile == null) {
                        launch(coroutineDispatcher) {
                            lookupClientFile(clientId)?.let { file ->
                                clientFileCache.put(clientId, file)
                                _stateFlow.update {
                                    it.copy(guestProfileClientFile = file)
                                }
                            }
                        }
                    }
                }
        }
    }

    override suspend fun lookupClientFile(id: String?): ClientFile2? {
        // Null or empty ids never reach the service.
        if (id.isNullOrEmpty()) {
            return null
        }
        clientFileCache
            .get(id)
            ?.let { return it }

        // On a cache miss, a successful fetch is stored and then read back. A thrown exception is
        // only logged, so the result is null unless the id reached the cache some other way.
        try {
            val file = clientFileService.fetchFile(id)
            clientFileCache.put(id, file)
        } catch (e: Exception) {
            Logger2.errorWithThrowable("ClientFileRepository", "Unable to fetch client file with id=$id.", e)
        }

        return clientFileCache.get(id)
    }

    override fun setLoading(value: Boolean) {
        _stateFlow.update {
            it.copy(isLoading = value)
        }
    }

    override fun setEnteredClientId(clientId: String) {
        // Repeating the current id does nothing, so no fetch is restarted.
        if (clientId == state.enteredClientId) {
            return
        }
        val cachedFile = clientFileCache.get(clientId)
        // Publishing null on a cache miss clears the file shown for the previous id until the
        // lookup finishes.
        _stateFlow.update {
            it.copy(enteredClientId = clientId, enteredClientFile = cachedFile)
        }

        if (cachedFile == null) {
            scope.launch(coroutineDispatcher) {
                lookupClientFile(clientId)
                    ?.let { file ->
                        clientFileCache.put(clientId, file)
                        _stateFlow.update {
                            // The file is applied only if the id is still current. For example, if
                            // A is entered and then B before A's fetch ends, A's file is cached
                            // but the state keeps B.
                            if (it.enteredClientId == clientId) it.copy(enteredClientFile = file) else it
                        }
                    }
            }
        }
    }

    override fun setGuestProfileClientId(clientId: String) {
        // This uses the same guard and steps as setEnteredClientId, applied to the guest profile
        // slot.
        if (clientId == state.guestProfileClientId) {
            return
        }
        val cachedFile = clientFileCache.get(clientId)
        _stateFlow.update {
            it.copy(guestProfileClientId = clientId, guestProfileClientFile = cachedFile)
        }

        if (cachedFile == null) {
            scope.launch(coroutineDispatcher) {
                lookupClientFile(clientId)
                    ?.let { file ->
                        clientFileCache.put(clientId, file)
                        _stateFlow.update {
                            if (it.guestProfileClientId == clientId) it.copy(guestProfileClientFile = file) else it
                        }
                    }
            }
        }
    }

    companion object
}
