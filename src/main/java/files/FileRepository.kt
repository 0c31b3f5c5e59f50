/*
 * Repository-side lookup of a client file by id, whose result may be null.
 */
package files

import chi.mobile.model.ClientFile2

interface FileRepository {
    suspend fun fetchFile(clientFileId: String): ClientFile2?
}
