package app.telemetry

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Base64 text of key and cipher bytes for [CryptoUtils], in the same standard alphabet that
 * [CryptoUtils.encryptRsa] decodes its public key with.
 */
internal object RoomRateFields {
    @OptIn(ExperimentalEncodingApi::class)
    fun encode(bytes: ByteArray): String = Base64.encode(bytes)
}
