package com.drabenix.android.util.crypto

import android.util.Base64
import java.security.GeneralSecurityException
import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * AES-GCM encryption of the values the app keeps on the device (credentials, secure
 * preferences). Every encrypted value starts with the IV it was encrypted with; text values are
 * Base64 (no line breaks) of IV + cipher text.
 */
object CryptoUtil {
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_LENGTH = 12
    private const val TAG_LENGTH_BITS = 128

    /** Thrown when a value can't be encrypted or decrypted (wrong key, damaged data, no provider). */
    class CryptoException(message: String, cause: Throwable? = null) : Exception(message, cause)

    @JvmStatic
    fun cipherTransformation(): String = TRANSFORMATION

    @JvmStatic
    fun ivLength(): Int = IV_LENGTH

    @JvmStatic
    fun ivSpec(iv: ByteArray): AlgorithmParameterSpec = GCMParameterSpec(TAG_LENGTH_BITS, iv)

    /** Encrypts [clearText] with [key] under a fresh IV; returns Base64 of IV + cipher text. */
    @JvmStatic
    @Throws(CryptoException::class)
    fun encrypt(clearText: String, key: Key): String {
        try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return encodeBase64(encrypt(clearText, cipher.iv, cipher))
        } catch (e: GeneralSecurityException) {
            throw CryptoException("Failed to encrypt.", e)
        }
    }

    /** Decrypts a value made by [encrypt] with the same [key]. */
    @JvmStatic
    @Throws(CryptoException::class)
    fun decrypt(cipherText: String, key: Key): String {
        val data = toBytes(cipherText)
        if (data.size <= IV_LENGTH) {
            throw CryptoException("Encrypted value is too short.")
        }
        val iv = data.copyOfRange(0, IV_LENGTH)
        try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec(iv))
            return String(decrypt(data, iv, cipher), Charsets.UTF_8)
        } catch (e: GeneralSecurityException) {
            throw CryptoException("Failed to decrypt.", e)
        }
    }

    /**
     * Encrypts [clearText] with a [cipher] already initialised for encryption (e.g. by a
     * biometric prompt) whose IV is [iv]; returns IV + cipher text.
     */
    @JvmStatic
    @Throws(CryptoException::class)
    fun encrypt(clearText: String?, iv: ByteArray, cipher: Cipher): ByteArray {
        try {
            return iv + cipher.doFinal((clearText ?: "").toByteArray(Charsets.UTF_8))
        } catch (e: GeneralSecurityException) {
            throw CryptoException("Failed to encrypt.", e)
        }
    }

    /** Decrypts IV + cipher text [data] with a [cipher] initialised for decryption with [iv]. */
    @JvmStatic
    @Throws(CryptoException::class)
    fun decrypt(data: ByteArray, iv: ByteArray, cipher: Cipher): ByteArray {
        if (data.size <= iv.size) {
            throw CryptoException("Encrypted value is too short.")
        }
        try {
            return cipher.doFinal(data, iv.size, data.size - iv.size)
        } catch (e: GeneralSecurityException) {
            throw CryptoException("Failed to decrypt.", e)
        }
    }

    @JvmStatic
    fun encodeBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /** Decodes a Base64 value; throws [CryptoException] when it is not Base64. */
    @JvmStatic
    @Throws(CryptoException::class)
    fun toBytes(base64: String?): ByteArray = try {
        Base64.decode(base64 ?: "", Base64.NO_WRAP)
    } catch (e: IllegalArgumentException) {
        throw CryptoException("Not a Base64 value.", e)
    }
}
