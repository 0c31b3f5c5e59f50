package app.telemetry

import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * RSA-OAEP and AES-GCM encryption helpers.
 */
object CryptoUtils {

    /**
     * Base64-encodes the raw bytes of a [SecretKey].
     */
    fun encodeKeyBase64(key: Any): String {
        // A key that is not a SecretKey throws ClassCastException here, whereas encryptAes returns
        // null for it.
        val encoded = (key as SecretKey).encoded
        return RoomRateFields.encode(encoded)
    }

    /**
     * Encrypts [plainText] with RSA/ECB/OAEPPadding under the Base64-encoded X.509
     * [publicKey] and returns the Base64-encoded result, or null if either input
     * is empty or encryption fails.
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun encryptRsa(plainText: String, publicKey: String): String? {
        if (plainText.isEmpty() || publicKey.isEmpty()) return null
        return try {
            // Plain "OAEPPadding" uses the JCE defaults (SHA-1 with MGF1), and the decrypting side
            // must use the same.
            val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
            val decoded = Base64.decode(publicKey)
            val spec = java.security.spec.X509EncodedKeySpec(decoded)
            val factory = KeyFactory.getInstance("RSA")
            val rsaPublicKey = factory.generatePublic(spec)
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey)
            // The plaintext is encoded as UTF-8. OAEP caps its size: a 2048-bit key with SHA-1
            // allows 256 − 2·20 − 2 = 214 bytes. Longer input throws and yields null.
            val encrypted = cipher.doFinal(plainText.toByteArray())
            RoomRateFields.encode(encrypted)
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Encrypts [plainText] with AES/GCM/NoPadding and returns the
     * (IV, ciphertext) pair, or null if the input is empty or encryption fails.
     *
     * The IV is 12 random bytes.
     */
    fun encryptAes(plainText: String, key: Any): Pair<ByteArray, ByteArray>? {
        if (plainText.isEmpty()) return null
        return try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val secretKey = key as? SecretKey ?: return null
            // A fresh random IV on every call keeps an IV from repeating under the same key, which
            // GCM requires.
            val iv = ByteArray(12)
            SecureRandom().nextBytes(iv)
            // doFinal appends the 128-bit tag, so body is 16 bytes longer than the input. For
            // example, 5 bytes of text give a 21-byte body.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
            val body = cipher.doFinal(plainText.toByteArray())
            iv to body
        } catch (t: Throwable) {
            null
        }
    }
}
