/*
 * Single CookieStore, taking the process-wide WebView CookieManager on first access.
 */
package app.web.cookies

import android.webkit.CookieManager

object WebCookieStore : CookieStore {
    private val cookieManager = CookieManager.getInstance()
}
