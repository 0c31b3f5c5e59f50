package app.telemetry

import android.util.Base64
import com.google.gson.Gson
import kotlin.math.min

/**
 * XOR helpers for strings and bytes. XOR'd characters must fall within Char.MIN_CODE and Char.MAX_CODE.
 */
internal object XorCodec {

    fun encodeToBase64Json(data: Any): String {
        val xorKey = "XOR_KEY_PLACEHOLDER"
        val json = Gson().toJson(data)
        val xorBytes = xorBytes(json, xorKey)
        return Base64.encodeToString(xorBytes, Base64.NO_WRAP)
    }

    fun xorString(input: String): String {
        return input.map { c ->
            val xorValue = (c.code xor 0b00001001)
            require(xorValue.toInt() in Char.MIN_VALUE.code..Char.MAX_VALUE.code) { "Invalid Char code: $xorValue" }
            xorValue.toChar()
        }.joinToString("")
    }

    fun decodeAndDecrypt(encodedToken: String, uuid: String): String? {
        val tokenBytes = encodedToken.tryBase64Decode() ?: return null
        val decodedTokenString = tokenBytes.toString(Charsets.UTF_8)
        val commonLen = min(decodedTokenString.length, 36)

        return if (uuid.length < commonLen) null else {
            val uuidPrefix = uuid.slice(0 until commonLen)
            val xoredBytes = xorBytes(decodedTokenString, uuidPrefix)
            xoredBytes.toString(Charsets.UTF_8)
        }
    }

    private fun xorBytes(data: String, key: String): ByteArray {
        val keyBytes = key.toByteArray()
        val dataBytes = data.toByteArray()
        val xoredBytes = dataBytes.mapIndexed { index, byte ->
            (keyBytes[index % keyBytes.size].toInt() xor byte.toInt()).toByte()
        }.toByteArray()

        return xoredBytes
    }

    private fun String.tryBase64Decode(): ByteArray? {
        return try {
            Base64.decode(this.toByteArray(), Base64.URL_SAFE)
        } catch (e: Exception) {
            null
        }
    }

}
