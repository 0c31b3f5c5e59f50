/*
 * Registers a handler in the client's receive pipeline at its After phase, so it runs for each
 * response that reaches that phase, getting a context wrapper and the response.
 */
package app.network.observer

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.util.pipeline.PipelineContext

internal object ResponseObserverPlugin :
    ClientHook<suspend (ResponseObserverPlugin.ResponseObserverContext, HttpResponse) -> Unit> {
  override fun install(
    client: HttpClient,
    handler: suspend (ResponseObserverContext, HttpResponse) -> Unit
  ) {
    client.receivePipeline.intercept(HttpReceivePipeline.After) {
      handler(ResponseObserverContext(this), subject)
    }
  }

  class ResponseObserverContext(
    private val context: PipelineContext<HttpResponse, Unit>
  ) {
    suspend fun sendResponse(response: HttpResponse): HttpResponse {
      // Continues the remaining interceptors with the given response as the new subject and
      // returns what they produce.
      return context.proceedWith(response)
    }
  }
}
