/*
 * Wraps outgoing content as a readable byte channel whose bytes pass through
 * ProgressTrackingChannel, while length, type, headers and status come straight from the wrapped
 * content. getReadChannel first turns any kind of content into a ByteReadChannel, then hands it to
 * the tracking wrapper together with the call context and listener.
 */
package client.progress

import content.OutgoingContent
import content.OutgoingContent.ByteArrayContent
import content.OutgoingContent.DelegatingContent
import content.OutgoingContent.NoContent
import content.OutgoingContent.ReadChannelContent
import content.OutgoingContent.WriteChannelContent
import http.Headers
import http.HttpStatus
import http.MediaType
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import tracking.ProgressTrackingChannel

/**
 * Content that reads [delegate] through a channel which reports progress to [listener].
 */
public class ProgressTrackingContent(
  val delegate: OutgoingContent,
  private val callContext: CoroutineContext,
  private val listener: ProgressListener,
) : ReadChannelContent() {

  override val contentLength: Long?
    get() = delegate.contentLength

  override val contentType: MediaType?
    get() = delegate.contentType

  override val headers: Headers
    get() = delegate.headers

  override val status: HttpStatus?
    get() = delegate.status

  override fun getReadChannel(): ByteReadChannel {
    // The reported total is the delegate's contentLength, so the listener gets null when the
    // wrapped content declares no length.
    return ProgressTrackingChannel.wrap(
      toReadChannel(delegate), callContext, contentLength, listener
    )
  }

  /**
   * Delegating wrappers are peeled recursively, so nested delegation ends at whichever concrete
   * kind sits innermost.
   */
  private fun toReadChannel(delegate: OutgoingContent): ByteReadChannel {
    return when (delegate) {
      is DelegatingContent -> toReadChannel(delegate.delegate)
      is ByteArrayContent -> ByteReadChannel(delegate.bytes())
      is NoContent -> ByteReadChannel.Empty
      is ReadChannelContent -> delegate.getReadChannel()
      is WriteChannelContent -> GlobalScope.writer(callContext, autoFlush = true) {
        // Write-channel content has no readable form, so a writer coroutine in callContext runs
        // writeTo and the caller reads its channel; autoFlush makes each write visible to the
        // reader without waiting for a buffer to fill.
        delegate.writeTo(channel)
      }.channel
    }
  }
}
