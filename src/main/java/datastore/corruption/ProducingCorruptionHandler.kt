package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Produces new data with the given function when a [CorruptionException] occurs.
 */
class ProducingCorruptionHandler<T>(private val produceNewData: (ex: CorruptionException) -> T) : CorruptionHandler<T> {
    /**
     * The function's result becomes the new data; anything it throws propagates instead.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
