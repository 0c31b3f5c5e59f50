/*
 * Returns the shared WebCookieStore object typed as CookieStore.
 */
package app.web.cookies

fun getStore(): CookieStore = WebCookieStore
