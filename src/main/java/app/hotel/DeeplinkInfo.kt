/*
 * Holds a deeplink's in-app path and desktop URLs; the about URL defaults to desktopUrl plus
 * "/about".
 */
package app.hotel

data class DeeplinkInfo(
    val internalUriPath: String,
    val desktopUrl: String,
    val desktopAboutUrl: String = desktopUrl + "/about",
)
