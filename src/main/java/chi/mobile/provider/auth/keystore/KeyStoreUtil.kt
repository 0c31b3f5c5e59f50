/*
 * Manages AES keys in the Android key store by alias. hasKey, getKey and deleteKey each open the
 * store afresh through keyStore(). createKey instead uses a KeyGenerator bound to the same
 * provider. Security and I/O failures surface as KeyStoreException, whose message names the alias
 * except when opening the store itself fails.
 */
package chi.mobile.provider.auth.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

internal class KeyStoreUtil {

    internal class KeyStoreException : Exception{
        constructor(message: String) : super(message)
        constructor(message: String, cause: Throwable) : super(message, cause)
    }

    /**
     * AES keys kept in the Android key store under an alias, for the AES/GCM cipher of CryptoUtil.
     */
    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"

        @Throws(KeyStoreException::class)
        private fun keyStore(): KeyStore = try {
            // The Android key store has to be loaded before use; it takes no stream or password,
            // so load gets null.
            KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        } catch (e: GeneralSecurityException) {
            throw KeyStoreException("Failed to open the key store.", e)
        } catch (e: IOException) {
            throw KeyStoreException("Failed to open the key store.", e)
        }

        @JvmStatic
        @Throws(KeyStoreException::class)
        fun hasKey(alias: String): Boolean = try {
            // A failure to open the store already arrives as KeyStoreException from keyStore();
            // only errors from containsAlias itself are wrapped here.
            keyStore().containsAlias(alias)
        } catch (e: GeneralSecurityException) {
            throw KeyStoreException("Failed to look up key $alias.", e)
        }

        /**
         * Creates (or replaces) the key [alias]; with [userAuthenticationRequired] the key can be
         * used only after the user authenticated, e.g. through a biometric prompt. True when the
         * key was created.
         */
        @JvmStatic
        @Throws(KeyStoreException::class)
        fun createKey(alias: String, userAuthenticationRequired: Boolean): Boolean {
            try {
                // The generator belongs to the Android key store provider, so generateKey both
                // creates the key and stores it under alias.
                val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
                generator.init(
                    KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setUserAuthenticationRequired(userAuthenticationRequired)
                        .build()
                )
                // A failed generation reaches the caller through the catch as KeyStoreException
                // rather than as a false result.
                return generator.generateKey() != null
            } catch (e: GeneralSecurityException) {
                throw KeyStoreException("Failed to create key $alias.", e)
            }
        }

        /** The key [alias], or null when there is none. */
        @JvmStatic
        @Throws(KeyStoreException::class)
        fun getKey(alias: String): SecretKey? = try {
            // When the alias is absent the store returns null, which the nullable cast passes
            // through. No password is given, since these entries take none.
            keyStore().getKey(alias, null) as SecretKey?
        } catch (e: GeneralSecurityException) {
            throw KeyStoreException("Failed to read key $alias.", e)
        }

        @JvmStatic
        @Throws(KeyStoreException::class)
        fun deleteKey(alias: String) {
            try {
                keyStore().deleteEntry(alias)
            } catch (e: GeneralSecurityException) {
                throw KeyStoreException("Failed to delete key $alias.", e)
            }
        }
    }
}
