/*
 * Suspendable single-method callback taking bytes sent so far and an optional total length.
 */
package client.progress

public fun interface ProgressListener {
  public suspend fun reportProgress(bytesSentTotal: Long, contentLength: Long?)
}
