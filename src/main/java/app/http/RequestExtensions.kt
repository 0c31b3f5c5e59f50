/*
 * Adds request-builder helpers for the Accept header, bearer authorization, cookies and generic
 * headers. Bearer tokens go through setHeader, which skips null values and overwrites an existing
 * key instead of duplicating it. addCookie folds every cookie into a single Cookie header.
 */
package app.http

import app.http.core.Cookie
import app.http.core.CookieFormatter
import app.http.core.MediaType
import app.http.core.RequestBuilder
import app.time.Expiry

fun RequestBuilder.setAccept(contentType: MediaType)
{
    headers().add("Accept", contentType.toString())
}

fun RequestBuilder.setBearerToken(token: String)
{
    setHeader("Authorization","Bearer $token")
}

fun RequestBuilder.addCookie(name: String, value: String, maxAge: Int = 0, expires: Expiry? = null, domain: String? = null, path: String? = null, secure: Boolean = false, httpOnly: Boolean = false, extensions: Map<String,String> = emptyMap()) {
    val cookie = Cookie(
        name = name,
        value = value,
        maxAge = maxAge,
        expires = expires,
        domain = domain,
        path = path,
        secure = secure,
        httpOnly = httpOnly,
        extensions = extensions
    )
    val formatted = CookieFormatter.format(cookie = cookie)

    // Append to an existing Cookie header instead of adding a second one.
    if (!headers().contains("Cookie")) {
        headers().add("Cookie", formatted)
    } else {
        // Joins with a semicolon and a space, so a header that already holds one formatted cookie
        // ends up holding both, in insertion order.
        headers()["Cookie"] = headers()["Cookie"] + "; $formatted"
    }
}

fun RequestBuilder.setHeader(key: String, value: Any?) {
    value ?: return
    if (headers().contains(key)) headers()[key] = value.toString() else headers().add(key, value.toString())
}

fun HttpRequest.setHeaderOnRequest(key: String, value: Any?) {
    value ?: return
    // Adds through builder() without checking for an existing key, unlike setHeader.
    builder().headers().add(key, value.toString())
}
