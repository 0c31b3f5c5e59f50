package app.telemetry

internal object UrlPathUtils {
    fun classifyUrl(url: String): String? {
        return when {
            "fp" in url -> "fp"
            "tl" in url -> "tl"
            url.startsWith("ips") -> "ips"
            else -> null
        }
    }

    fun xorWithPrefix(stringToXor: String, urlPathXorKey: Int): String {
        return urlPathXorKey.toString() + XorCodec.xorString(stringToXor)
    }

}
