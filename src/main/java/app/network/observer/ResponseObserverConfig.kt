/*
 * Holds an optional call filter and a suspend response handler, defaulting to null and a no-op;
 * each can be replaced only through its same-named setter function.
 */
package app.network.observer

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse

public class ResponseObserverConfig {
  public var filter: ((HttpClientCall) -> Boolean)? = null
    private set

  public var responseHandler: suspend (HttpResponse) -> Unit = {}
    private set

  public fun filter(block: (HttpClientCall) -> Boolean) {
    filter = block
  }

  public fun responseHandler(block: suspend (HttpResponse) -> Unit) {
    responseHandler = block
  }
}
