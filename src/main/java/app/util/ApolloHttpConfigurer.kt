package app.util

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.api.http.HttpMethod
import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.network.http.HttpEngine
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.content.ByteArrayContent
import kotlin.coroutines.cancellation.CancellationException
import okio.Buffer
import okio.ByteString.Companion.toByteString

/**
 * Runs an Apollo client's HTTP traffic through a ktor [HttpClient], so the GraphQL calls share
 * that client's engine, base address (a relative server URL such as "graphql" resolves against
 * the client's default request) and plugins.
 */
object ApolloHttpConfigurer {
    fun configure(builder: ApolloClient.Builder, httpClient: HttpClient): ApolloClient.Builder =
        builder.httpEngine(KtorHttpEngine(httpClient))
}

/**
 * The ktor client is shared and owned by Koin, so closing the Apollo client leaves it open. A
 * transport failure surfaces as ApolloNetworkException, the type Apollo's callers catch.
 */
private class KtorHttpEngine(private val client: HttpClient) : HttpEngine {
    override suspend fun execute(request: HttpRequest): HttpResponse {
        val response = try {
            client.request(request.url) {
                method = when (request.method) {
                    HttpMethod.Get -> io.ktor.http.HttpMethod.Get
                    HttpMethod.Post -> io.ktor.http.HttpMethod.Post
                }
                request.headers
                    .filterNot { it.name.equals(HttpHeaders.ContentType, ignoreCase = true) }
                    .forEach { header(it.name, it.value) }
                request.body?.let { body ->
                    val bytes = Buffer().also { body.writeTo(it) }.readByteArray()
                    setBody(ByteArrayContent(bytes, ContentType.parse(body.contentType)))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            throw ApolloNetworkException(t.message, t)
        }
        val headers = response.headers.entries().flatMap { (name, values) -> values.map { HttpHeader(name, it) } }
        return HttpResponse.Builder(response.status.value)
            .headers(headers)
            .body(response.bodyAsBytes().toByteString())
            .build()
    }

    override fun close() {
    }
}
