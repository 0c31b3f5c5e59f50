package imageloader

/**
 * The result of a [Fetcher].
 */
sealed class FetchResult
