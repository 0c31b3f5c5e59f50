/*
 * Stores a username and password in SharedPreferences, encrypting each value with a Keystore
 * secret key that shares its name with the preferences file. The constructor gets or creates that
 * key. On a KeyStoreException it logs and reports the error, clears the stored data, and replaces
 * the key if one exists, but it does not load the key again. While the key is null, the instance
 * switches to SecurePreferences under "<key>-fallback" and reads and writes values without
 * CryptoUtil. setState and getState share the "u" and "p" entries, so values written with a key
 * can only be read back with that key.
 */
package com.drabenix.android.util

import android.content.Context
import android.content.SharedPreferences
import credentials.Credentials
import chi.mobile.provider.auth.keystore.KeyStoreUtil
import com.drabenix.android.prefs.SecurePreferences
import com.drabenix.android.util.crypto.CryptoUtil
import com.drabenix.androidcommon.util.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.crypto.SecretKey
import app.auth.credentials.CredentialsStorage

class EncryptedCredentialsStorage(context: Context, key: String = "credentials") : CredentialsStorage {

    /**
     * Returned by getId to identify this storage.
     */
    private val storageId = "encrypted"

    /**
     * This is a var because init swaps it for the fallback store when no secret key can be
     * obtained.
     */
    private var preferences: SharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)

    /**
     * Null when the Keystore key could not be obtained; values are then read and written without
     * CryptoUtil.
     */
    private var secretKey: SecretKey? = null

    init {

        try {
            initSecretKey(key)
        } catch (e: KeyStoreUtil.KeyStoreException) {
            Logger2.error(
                TAG,
                "Got exception creating secret key.",
                e
            );
            FirebaseCrashlytics.getInstance()
                .recordException(e);

            // Delete all the data and attempt to instantiate the secret key one more time
            reset();

            /**
             * This is a crude way to force the app to create a new secret key.
             * */
            try {
                // Only a key that already exists is replaced; if none exists, nothing is created
                // here. In both cases secretKey is not loaded again, so it stays null and the
                // fallback below applies.
                if (KeyStoreUtil.hasKey(key)) {
                    KeyStoreUtil.deleteKey(key);
                    KeyStoreUtil.createKey(key, false);
                }
            } catch (e: KeyStoreUtil.KeyStoreException) {
                Logger2.error(
                    TAG,
                    "Failed to recreate secret key.",
                    e
                );
                FirebaseCrashlytics.getInstance()
                    .recordException(e);
            }
        }

        // Reached with a null key either after an exception or when createKey returned false
        // without throwing. The reset() above cleared the original file, not this fallback one.
        if (secretKey == null) {
            Logger2.warn(
                "Failed to initialize secret key, using fallback"
            )
            preferences = SecurePreferences.openPreferences(context, "$key-fallback")
        }
    }

    private fun initSecretKey(key: String) {
        // Uses an existing key or creates one. If createKey returns false, secretKey stays null
        // and no exception is thrown.
        if (KeyStoreUtil.hasKey(key) || KeyStoreUtil.createKey(key, false)) {
            secretKey = KeyStoreUtil.getKey(key)
        }
    }

    override fun setState(credentials: Credentials) {
        var username = credentials.username
        var password = credentials.password

        // Both fields are encrypted before anything is written. If either fails, the method
        // returns and the stored entries are left as they were.
        secretKey?.let {
            try {
                username = username?.let { u -> CryptoUtil.encrypt(u, it) }
                password = password?.let { p -> CryptoUtil.encrypt(p, it) }
            } catch (e: CryptoUtil.CryptoException) {
                Logger2.error(TAG, "Unable to encrypt credentials.", e)
                return
            }
        }

        // A null username or password removes its entry, since putString with null acts as remove;
        // apply() writes asynchronously.
        preferences.edit().apply {
            putString("u", username)
            putString("p", password)
        }.apply()
    }

    override fun canProceed(): Boolean {
        return super.canProceed()
    }

    override fun getState(): Credentials {

        var username = preferences.getString("u", null)
        var password = preferences.getString("p", null)

        // A failure on either field discards both, so callers get Credentials(null, null) rather
        // than one decrypted value.
        secretKey?.let {
            try {
                if (username != null) {
                    username = CryptoUtil.decrypt(username, it)
                }
                if (password != null) {
                    password = CryptoUtil.decrypt(password, it)
                }
            } catch (e: CryptoUtil.CryptoException) {
                Logger2.error(TAG, "Unable to decrypt credentials.", e)
                username = null
                password = null
            }
        }

        return Credentials(username, password)
    }


    override fun isValid(): Boolean {
        return false
    }

    /**
     * True only when both entries exist, whether or not they can be decrypted.
     */
    override fun isLoading(): Boolean {
        return preferences.contains("u")
            && preferences.contains("p")
    }

    /**
     * Clears whichever file preferences points to, which is the fallback file after a failed key
     * setup.
     */
    override fun reset() {
        preferences.edit().clear().apply()
    }

    override fun getId(): String {
        return storageId
    }

    override fun isExpired(): Boolean {
        return false;
    }

    companion object {
        private const val TAG = "EncryptedCredentialsStorage"
    }
}
