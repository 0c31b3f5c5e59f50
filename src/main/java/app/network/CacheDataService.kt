/*
 * Stores and reads plain strings as separate files under a subdirectory of the context's cache
 * directory, running each disk operation on the injected dispatcher. Failed writes and reads
 * become false or null instead of exceptions. Clearing removes the whole subdirectory, and the
 * next write creates it again.
 */
package app.network

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File

// Stores string data as files in the app's cache directory.
internal class CacheDataService(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Resolved on first access, and every file path is built relative to it.
     */
    private val cacheDirectory: File by lazy { File(context.cacheDir, CACHE_DIRECTORY) }

    suspend fun cacheData(fileName: String, data: String): Boolean {
        return withContext(ioDispatcher) {
            try {
                // The directory may be missing on first use or after clearCache deleted it, so it
                // is created before the write.
                if (!cacheDirectory.exists()) {
                    cacheDirectory.mkdirs()
                }
                // writeText replaces any existing content of the file.
                File(cacheDirectory, fileName).writeText(data)
                return@withContext true
            } catch (e: Exception) {
                return@withContext false
            }
        }
    }

    suspend fun clearCache() {
        withContext(ioDispatcher) {
            // Deletes the directory itself along with every cached file.
            cacheDirectory.deleteRecursively()
        }
    }

    suspend fun getCachedData(fileName: String): String? {
        return withContext(ioDispatcher) {
            try {
                val file = File(cacheDirectory, fileName)
                // A missing file returns null, the same as a failed read, so callers cannot tell
                // the two cases apart.
                if (file.exists()) {
                    return@withContext file.readText()
                } else {
                    return@withContext null
                }
            } catch (e: Exception) {
                return@withContext null
            }
        }
    }

    companion object {
        private const val CACHE_DIRECTORY = "app_cache"
    }
}
