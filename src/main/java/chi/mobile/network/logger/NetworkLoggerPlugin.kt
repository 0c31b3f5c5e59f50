/*
 * Ktor client plugin that, on every response, gathers the URL, method, send and receive
 * timestamps, status, both bodies and both header maps, and hands them to the Koin-injected
 * RequestLogger. The extension function asString turns the outgoing request content into text.
 */
package chi.mobile.network.logger

import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.content.OutgoingContent
import io.ktor.util.toMap
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal val pluginKey =
    createClientPlugin(
        "NetworkLogger",
        ::NetworkLoggerComponent,
    ) {
        // Reading this field resolves the lazy Koin injection once, when the plugin is installed,
        // rather than on every response.
        val requestLogger = pluginConfig.requestLogger
        val dependency = pluginConfig.dependency
        // runBlocking lets the suspending body reads feed the non-suspending log call, blocking
        // this handler until both texts are read.
        onResponse { response ->
            requestLogger.log(
                url = response.request.url.toString(),
                method = response.request.method.value,
                responseTime = response.responseTime.timestamp,
                sendRequestTime = response.requestTime.timestamp,
                status = response.status.value,
                requestBody = runBlocking { response.request.content.asString() },
                requestHeaders = response.request.headers.toMap(),
                responseBody = runBlocking { response.bodyAsText() },
                responseHeaders = response.headers.toMap(),
            )
        }
    }

// Reads the outgoing request body as text, unwrapping wrapped content.
private suspend fun OutgoingContent.asString(): String =
    when (this) {
        is OutgoingContent.ByteArrayContent -> bytes().decodeToString()
        is OutgoingContent.ReadChannelContent -> readFrom().readRemaining().readText()
        is OutgoingContent.WriteChannelContent -> {
            // The channel flushes automatically, so the reader below sees bytes as soon as writeTo
            // produces them.
            val channel = ByteChannel(true)
            coroutineScope {
                // The writer runs as a child coroutine so the read can drain the channel at the
                // same time; coroutineScope waits for it before returning.
                launch {
                    writeTo(channel)
                    // Closing the channel marks the end of input; without it, readRemaining would
                    // never finish.
                    channel.close()
                }
                channel.readRemaining().readText()
            }
        }
        is OutgoingContent.NoContent -> ""
        is OutgoingContent.ProtocolUpgrade -> ""
        is OutgoingContent.ContentWrapper -> delegate().asString()
    }
