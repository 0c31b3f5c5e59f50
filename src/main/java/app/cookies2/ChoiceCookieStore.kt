/*
 * Adapts a Ktor CookiesStorage to java.net.CookieStore so Java cookie handling reads and writes
 * through it. add turns an HttpCookie into a Ktor Cookie and hands it to the wrapped storage, and
 * get turns stored cookies back into HttpCookies. Both block the calling thread with runBlocking
 * until the suspending Ktor call finishes.
 */
package app.cookies2

import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.CookieEncoding
import io.ktor.http.Url
import kotlinx.coroutines.runBlocking
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

open class ChoiceCookieStore(private val wrapped: CookiesStorage) : CookieStore {
    override fun add(uri: URI, cookie: HttpCookie) {
        runBlocking {
            // The value is stored with RAW encoding, so it passes through without encoding.
            wrapped.addCookie(
                Url(uri),
                Cookie(
                    name = cookie.name,
                    value = cookie.value,
                    encoding = CookieEncoding.RAW,
                    // -1 means no max age was given
                    maxAge = cookie.maxAge.takeUnless { it == -1L }?.toInt(),
                    domain = cookie.domain,
                    path = cookie.path,
                    secure = cookie.secure,
                    httpOnly = cookie.isHttpOnly
                )
            )
        }
    }

    override fun get(uri: URI): List<HttpCookie> {
        // The wrapped storage picks which cookies match this URI.
        val cookies = runBlocking { wrapped.get(Url(uri)) }

        return cookies.map {
            // Only name, value, max age, domain, path, secure and httpOnly carry over to the
            // HttpCookie.
            HttpCookie(it.name, it.value).apply {
                // A null max age leaves HttpCookie's own unspecified default, so a cookie added
                // with -1 comes back unchanged.
                it.maxAge?.let { maxAge = it.toLong() }
                domain = it.domain
                path = it.path
                secure = it.secure
                isHttpOnly = it.httpOnly
            }
        }
    }

    override fun getCookies(): List<HttpCookie> {
        return emptyList()
    }

    override fun getURIs(): List<URI> {
        return emptyList()
    }

    override fun remove(uri: URI, cookie: HttpCookie): Boolean {
        return false
    }

    override fun removeAll(): Boolean {
        return false
    }

}
