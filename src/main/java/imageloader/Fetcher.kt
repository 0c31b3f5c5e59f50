package imageloader

import coil.ImageLoader
import coil.request.Options

/**
 * A class responsible for fetching data.
 */
interface Fetcher {

    /**
     * Fetch the data.
     */
    suspend fun fetch(): FetchResult

    interface Factory<T : Any> {

        /**
         * Create a new [Fetcher] that can fetch [data], or null if it can't handle it.
         */
        fun create(data: T, options: Options, imageLoader: ImageLoader): Fetcher?
    }
}
