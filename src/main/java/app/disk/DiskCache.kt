package app.disk

import android.os.StatFs
import java.io.Closeable
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.io2.FileSystem
import app.io2.Path
import app.io2.Path.Companion.toOkioPath

/**
 * A cache that keeps its entries as files in a directory of a [FileSystem].
 */
interface DiskCache {

    /**
     * The [FileSystem] of this cache.
     */
    fun getFileSystem(): FileSystem

    /**
     * Opens a snapshot for reading the entry of [key].
     */
    @Throws(IOException::class)
    fun openSnapshot(key: String): DiskCacheSnapshot?

    /**
     * Opens an editor for writing the entry of [key].
     */
    @Throws(IOException::class)
    fun openEditor(key: String): DiskCacheEditor?

    /**
     * Read access to a cache entry.
     */
    interface DiskCacheSnapshot : Closeable {

        /**
         * Metadata path of this entry.
         */
        fun getMetadata(): Path

        /**
         * Data path of this entry.
         */
        fun getData(): Path

        /**
         * Opens an editor for this entry.
         */
        @Throws(IOException::class)
        fun edit(): DiskCacheEditor?
    }

    /**
     * Write access to a cache entry.
     */
    interface DiskCacheEditor {

        /**
         * Metadata path for this edit.
         */
        @get:Throws(IOException::class)
        val metadata: Path

        /**
         * Data path for this edit.
         */
        @get:Throws(IOException::class)
        val data: Path

        /**
         * Commits this edit and returns a snapshot of the entry.
         */
        @Throws(IOException::class)
        fun commit(): DiskCacheSnapshot?

        /**
         * Discards this edit.
         */
        @Throws(IOException::class)
        fun abort()
    }

    /**
     * Builder for [DiskCache] instances.
     */
    class DiskCacheBuilder {

        private var directory: Path? = null

        // Share of the disk's total size used for the cache.
        private var availablePercent = 0.02

        // At least 10MiB.
        private var minSize = 10485760L

        // But not more than 250 MiB.
        private var maxSizeSafety = 262144000L

        // Used instead when availablePercent isn't positive.
        private var fixedSize = 0L
        private var fileSystem: FileSystem = FileSystem.SYSTEM

        private var dispatcher: CoroutineDispatcher = Dispatchers.IO

        fun setDirectory(directory: Path) = apply { this.directory = directory }

        /**
         * Converts to the Path type so both setters store the same form.
         */
        fun setDirectoryFile(directory: File) = setDirectory(directory.toOkioPath())

        /**
         * Create a [DiskCache] instance with the configured properties.
         */
        fun build(): DiskCache {
            // Throws IllegalStateException when no directory was set.
            val path = checkNotNull(directory) { "directory == null" }

            // Example: 2% of a 64 GB disk is 1.28 GB, capped at 250 MiB; 2% of 200 MiB is 4 MiB,
            // raised to 10 MiB.
            val cacheSize = if (availablePercent > 0) {
                try {
                    val file = path.toFile()
                    // Creates the directory so StatFs gets an existing path; its result is
                    // ignored.
                    file.mkdir()
                    val stats = StatFs(file.absolutePath)
                    (availablePercent * stats.blockCountLong * stats.blockSizeLong).toLong()
                        .coerceIn(minSize, maxSizeSafety)
                } catch (e: Exception) {
                    // Any failure, such as StatFs on a missing directory, falls back to the 10 MiB
                    // floor.
                    minSize
                }
            } else {
                // Here the size is not bounded by minSize or maxSizeSafety.
                fixedSize
            }
            // The size is fixed at build time; later disk usage doesn't change it.
            return RealDiskCache(cacheSize, path, fileSystem, dispatcher)
        }
    }
}
