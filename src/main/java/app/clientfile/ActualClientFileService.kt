/*
 * Adapts a FileRemoteSource into a FileRepository, fetching a client file by id and translating
 * provider failures into service-level exceptions. Successful results are returned as is, and only
 * the catch block decides which failures keep their type.
 */
package app.clientfile

import chi.mobile.model.ClientFile2
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.base.exception.ServiceException
import chi.mobile.service.clientfile.exception.ClientFileNotFoundException
import files.FileRemoteSource
import files.FileRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * Client file service backed by the client file provider.
 */
class ActualClientFileService(
    private val clientFileProvider: FileRemoteSource,
) : FileRepository {

    /**
     * Rethrowing CancellationException keeps the calling coroutine's cancellation working, and a
     * NotFound becomes ClientFileNotFoundException with the provider exception kept as its cause.
     */
    override suspend fun fetchFile(clientFileId: String): ClientFile2 {
        return try {
            clientFileProvider.fetchFile(clientFileId)
        } catch (exception: Exception) {
            // Unauthorized errors and cancellation pass through; everything else becomes a service exception.
            when (exception) {
                is CancellationException -> throw exception
                is MiriVexException.Unauthorized -> throw exception
                is MiriVexException.NotFound -> throw ClientFileNotFoundException("Client file not found.", exception)
                else -> throw ServiceException.fromCause(exception)
            }
        }
    }
}
