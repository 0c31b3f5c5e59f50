package app.telemetry

import app.log.Logger2
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Client token object the SDK works with
 */
class ClientToken : Serializable {
    /**
     * Current Header (if any) for ClientToken
     */
    var header: String? = null

    /**
     * Current Status (if any) for ClientToken
     */
    var status: String? = null

    /**
     * Current Actual Token Provided by the Domain
     */
    var ctoken: String? = null
        set(ctoken) {
            // '+' is escaped to %2b before decoding so it stays a plus instead of becoming a
            // space. For example, "a+b%3D" becomes "a+b=". Null or empty input stores "". On an
            // encoding error the previous value is kept.
            try {
                field = URLDecoder.decode(
                    /* s = */ ctoken?.takeIf { it.isNotEmpty() }?.replace(Regex("\\+"), "%2b") ?: "",
                    /* enc = */ "UTF-8"
                )
            } catch (e: UnsupportedEncodingException) {
                Logger2.log(2, 22900L, e.message)
            }
        }

    /**
     * TimeStamp (in ms) when the next token should be generated
     */
    var expiryTimestamp: Long = 0

    /**
     * Delta between server timestamp and client timestamp.
     */
    var delta: Long = 0
        private set

    /**
     * This should be the actual timestamp time from the server
     */
    var serverTime: Long = -1
    var startTime: Long = 0

    /**
     * Not serialized, so it is null after the object is read back from storage.
     */
    @Transient
    var expiry: Long? = null

    constructor() {
        header = ""
        status = ""
        ctoken = ""
    }

    constructor(kpsdkMessage: String) {
        startTime = System.currentTimeMillis()
        // Colon-separated: header, status and token at 0 to 2, server time at 6, expiry at 7. With
        // fewer than 3 parts those fields stay null; a non-numeric part 6 throws
        // NumberFormatException.
        val parts = kpsdkMessage.split(":").toTypedArray<String>()
        if (parts.size > 2) {
            header = parts[0]
            status = parts[1]
            ctoken = parts[2]
        }
        if (parts.size > 6) {
            serverTime = parts[6].toLong()
            computeDelta()
        }
        expiry = (ClientHeaders.parse(parts.getOrNull(7), ctoken))
    }

    fun computeDelta() {
        // -1 means no server time is known, and delta then keeps its old value. For example, start
        // 10500 and server 10000 give a delta of 500.
        if (serverTime == -1L) return
        delta = startTime - serverTime
    }

    override fun toString(): String {
        return "ClientToken{" +
                "header='" + header + '\'' +
                ", status='" + status + '\'' +
                ", ctoken='" + ctoken + '\'' +
                ", expiryTimestampInMilliseconds=" + expiryTimestamp +
                ", delta=" + delta +
                ", serverTimeInMillis=" + serverTime +
                '}'
    }
}
