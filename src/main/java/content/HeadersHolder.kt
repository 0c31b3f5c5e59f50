/*
 * Abstract holder of an optional headers value, with a nested value subclass.
 */
package content

import http.Headers

abstract class HeadersHolder {
    val headers: Headers? = null



    class HeaderValue : HeadersHolder() {
        val value: String? = null
    }
}
