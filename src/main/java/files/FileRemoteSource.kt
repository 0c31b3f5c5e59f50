/*
 * Contract for fetching a client file by id, always returning a non-null ClientFile2.
 */
package files

import chi.mobile.model.ClientFile2

interface FileRemoteSource {
    suspend fun fetchFile(clientFileId: String): ClientFile2
}
