package app.checkout2

import chi.common.utility.isNotEmpty
import java.net.URL

object DeepLinkReferrer {

    /**
     * Parses the referrer host from a deep link properties map.
     * The DLA field in the properties map contains a deep link URL,
     * and this function extracts the host of the 'refd' query parameter
     * from within that deep link URL, preserving the protocol if present.
     */
    @JvmStatic
    fun parseReferrerHost(deepLinkProperties: Map<String, String>): String? {
        val dla = deepLinkProperties["DLA"] ?: return null
        val refd = Regex("""[?&]refd=([^&]*)""").find(dla)?.groupValues?.getOrNull(1) ?: return null
        return try {
            val uri = URL(refd)
            if (uri.protocol.isNotEmpty) {
                "${uri.protocol}://${uri.host}"
            } else {
                uri.host
            }
        } catch (e: Exception) {
            refd.split("/")[0]
        }
    }
}
