package url

object UrlUtils {
    /**
     * The link with the user's web session (the CHIJSESSIONID the app sends as the chijsessionid
     * header) added as a query parameter, so the site opens in the same session. Without a session
     * the link is returned unchanged. "https://x/a" gives "https://x/a?chijsessionid=S", and
     * "https://x/a?b=1" gives "https://x/a?b=1&chijsessionid=S".
     */
    fun appendSession(url: String, sessionId: String?): String {
        if (sessionId.isNullOrEmpty()) return url
        val separator = if (url.contains("?")) "&" else "?"
        return "$url${separator}chijsessionid=$sessionId"
    }
}
