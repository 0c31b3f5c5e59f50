/*
 * Implements SharedPreferences over a private backing file and keeps each value encrypted with an
 * AES key. On construction it derives an entry name with PBKDF2, from a fixed passphrase and a
 * salt taken from the device's Android ID or an installation id. It then loads the Base64-encoded
 * key stored under that name, or generates and stores a new one. Reads decrypt through decrypt,
 * and edit hands out an EncryptingEditor holding the same key. Any failure while setting up the
 * key surfaces as IllegalStateException from the constructor.
 */
package com.drabenix.android.prefs

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Base64
import com.drabenix.android.util.crypto.CryptoUtil
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androidcommon.util.StringUtils
import app.auth.InstallationId
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.HashMap
import java.util.HashSet
import javax.crypto.KeyGenerator
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * a [SharedPreferences] implementation that stores the entries it contains encrypted.  The prefs are backed
 * by a [SharedPreferences] instance through which the encrypted values are written.  The encryption key
 * is stored in the backing prefs under a name derived from a passphrase and a device specific salt.
 *
 * @see SharedPreferences
 */
class SecurePreferences(
    context: Context,
    fileName: String?
) : SharedPreferences {
    /**
     * Backing file that holds the encrypted values and the key entry. Keys are stored unencrypted.
     */
    private val prefs: SharedPreferences
    /**
     * Raw AES key bytes decoded from the Base64 entry under prefsKeyName.
     */
    private val secretKey: ByteArray
    /**
     * Base64 of the PBKDF2 output. It names the entry holding the key, and getAll skips that
     * entry.
     */
    private val prefsKeyName: String

    constructor(context: Context) : this(context, "DEFAULT")

    override fun contains(key: String?): Boolean {
        // Checks the backing file directly, so the entry holding the key also reports as present.
        return prefs.contains(key)
    }

    override fun edit(): SharedPreferences.Editor {
        return EncryptingEditor(prefs, secretKey)
    }

    /**
     * Every value is returned as a decrypted string, including ints, longs, floats and booleans,
     * because the editor stores them all as text. Entries that fail to decrypt are logged and left
     * out.
     */
    override fun getAll(): Map<String?, String?> {
        val values = prefs.all

        // the entry holding the encryption key is not enumerated by this instance
        val decrypted: MutableMap<String?, String?> = HashMap(values.size)
        for ((k, value) in values) {
            if (!StringUtils.equals(prefsKeyName, k)) {
                try {
                    val d = decrypt(value.toString(), secretKey)
                    if (d != null) {
                        decrypted[k] = d
                    }
                } catch (ex: Exception) {
                    Logger2.error("SecurePreferences", "Failed to decrypt value for key: $k", ex)
                }
            }
        }
        return decrypted
    }

    override fun getString(key: String?, defaultValue: String?): String? {
        val string = prefs.getString(key, null)
        // A missing entry gives defaultValue. A present entry whose decryption fails gives null,
        // not the default.
        return if (string != null) decrypt(string, secretKey) else defaultValue
    }

    override fun getStringSet(key: String?, defaultValue: Set<String>?): Set<String>? {
        val set = prefs.getStringSet(key, null)
        if (set == null) {
            return defaultValue
        }
        // Members that fail to decrypt are dropped, so the result can be smaller than the stored
        // set.
        val decrypted: MutableSet<String> = HashSet(set.size)
        for (k in set) {
            val d = decrypt(k, secretKey)
            if (d != null) {
                decrypted.add(d)
            }
        }
        return decrypted
    }

    override fun getInt(key: String?, defaultValue: Int): Int {
        val string = prefs.getString(key, null)
        return try {
            if (string != null) {
                val dec = decrypt(string, secretKey)
                // Decrypted "42" gives 42. A failed decryption gives defaultValue, and non-numeric
                // text becomes ClassCastException, as SharedPreferences does for a wrong-typed
                // read.
                dec?.toInt() ?: defaultValue

                // return defaultValue on null
            } else {
                defaultValue
            }
        } catch (ex: NumberFormatException) {
            throw ClassCastException(ex.message)
        }
    }

    override fun getLong(key: String?, defaultValue: Long): Long {
        val string = prefs.getString(key, null)
        return try {
            if (string != null) {
                val dec = decrypt(string, secretKey)
                // Values written with putInt are also readable here, since both are stored as
                // decimal text.
                dec?.toLong() ?: defaultValue

                // return defaultValue on null
            } else {
                defaultValue
            }
        } catch (ex: NumberFormatException) {
            throw ClassCastException(ex.message)
        }
    }

    override fun getFloat(key: String?, defaultValue: Float): Float {
        val string = prefs.getString(key, null)
        return try {
            if (string != null) {
                val dec = decrypt(string, secretKey)
                // Decrypted "1.5" gives 1.5f. Text that is not a number becomes
                // ClassCastException.
                dec?.toFloat() ?: defaultValue

                // return defaultValue on null
            } else {
                defaultValue
            }
        } catch (ex: NumberFormatException) {
            throw ClassCastException(ex.message)
        }
    }

    override fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        val string = prefs.getString(key, null)
        return try {
            if (string != null) {
                val dec = decrypt(string, secretKey)
                // String.toBoolean gives true only for "true" in any letter case, and false for
                // any other decrypted text.
                dec?.toBoolean() ?: defaultValue

                // return defaultValue on null
            } else {
                defaultValue
            }
        } catch (ex: NumberFormatException) {
            throw ClassCastException(ex.message)
        }
    }

    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        // Registered on the backing file, so listeners receive plain key names. They must read
        // values back through this instance to get them decrypted.
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    companion object {
        @JvmStatic
        fun openPreferences(context: Context, fileName: String?): SharedPreferences {
            // The name is lowercased, so the default "DEFAULT" and "default" open the same file.
            return context.getSharedPreferences(fileName?.lowercase(), Context.MODE_PRIVATE)
        }

        @kotlin.jvm.Synchronized
        fun getDefaultInstance(context: Context): SecurePreferences {
            // Builds a new instance on each call, so the key setup in init runs every time.
            return SecurePreferences(context)
        }

        /**
         * Opens a [SecurePreferences] instance backed by the named preference file.
         *
         * @param context a context
         * @param fileName name of the preference file
         * @return secure preferences instance
         */
        @JvmStatic
        @Synchronized
        fun openInstance(context: Context, fileName: String): SecurePreferences {
            return SecurePreferences(context, fileName)
        }

        fun encodeBase64(input: ByteArray): String {
            // Output has no padding and no line breaks, and decodeBase64 must use the same flags.
            // A 32-byte key encodes to 43 characters.
            return Base64.encodeToString(input, Base64.NO_PADDING or Base64.NO_WRAP)
        }
        fun decodeBase64(input: String): ByteArray {
            return Base64.decode(input, Base64.NO_PADDING or Base64.NO_WRAP)
        }
        /**
         * Null or empty input is returned unchanged. Any exception is logged and turned into null,
         * so callers treat null as an unreadable value.
         */
        fun decrypt(cipherText: String?, key: ByteArray): String? {
            if (cipherText == null || cipherText.isEmpty()) {
                return cipherText
            }
            return try {
                CryptoUtil.decrypt(cipherText, SecretKeySpec(key, "AES"))
            } catch (ex: Exception) {
                Logger2.error("SecurePreferences", "Failed to decrypt: $cipherText", ex)
                null
            }
        }

        // fixed passphrase used to derive the name under which the key is stored
        val passphrase: CharArray
            get() = "PASSPHRASE_PLACEHOLDER".toCharArray()

        /**
         * Uses the Android ID when available, otherwise the installation id, otherwise an empty
         * array.
         */
        fun getSalt(context: Context): ByteArray {
            val androidID = Settings.Secure.getString(context.contentResolver, "android_id")
            return if (androidID != null) androidID.toByteArray(
                Charsets.UTF_8
            ) else InstallationId.getInstallationId(context)?.toByteArray(
                Charsets.UTF_8
            ) ?: ByteArray(0)
        }

        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun deriveKeyName(context: Context, iterations: Int): String {
            val passphrase = passphrase
            val salt = getSalt(context)
            val keySpec = PBEKeySpec(passphrase, salt, iterations, 256)
            val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val keyBytes = keyFactory.generateSecret(keySpec).encoded
            return encodeBase64(keyBytes)
        }

        @Throws(NoSuchAlgorithmException::class)
        fun generateSecretKey(): String {
            val rng = SecureRandom()
            val kgen = KeyGenerator.getInstance("AES")
            try {
                kgen.init(256, rng)
            } catch (ex: Exception) {
                try {
                    kgen.init(192, rng)
                } catch (ex2: Exception) {
                    kgen.init(128, rng)
                }
            }
            val rawBytes = kgen.generateKey().encoded
            return encodeBase64(rawBytes)
        }
    }

    init {
        // The file must be opened first, because the key lookup below reads from it.
        prefs = openPreferences(context, fileName)
        prefsKeyName = try {
            deriveKeyName(context, 1)
        } catch (ex: Exception) {
            throw IllegalStateException(ex)
        }
        secretKey = try {
            var keyEncoded = prefs.getString(prefsKeyName, null)
            if (keyEncoded == null) {
                keyEncoded = generateSecretKey()
                // The new key is persisted with apply before it is decoded, so later instances on
                // the same file find the same key.
                prefs.edit().putString(prefsKeyName, keyEncoded).apply()
            }
            decodeBase64(keyEncoded)
        } catch (ex: Exception) {
            throw IllegalStateException(ex)
        }
    }
}
