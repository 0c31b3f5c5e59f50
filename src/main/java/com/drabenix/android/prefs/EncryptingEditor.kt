/*
 * Wraps the editor of a backing SharedPreferences file and encrypts every value with an AES key
 * before handing it on. Numbers and booleans are turned into decimal or "true"/"false" text and
 * stored as encrypted strings. Readers must therefore fetch them with getString, decrypt them and
 * parse them, as SecurePreferences does. Keys stay in plain text, and remove, clear, commit and
 * apply pass straight through.
 */
package com.drabenix.android.prefs

import android.content.SharedPreferences
import com.drabenix.android.util.crypto.CryptoUtil
import com.drabenix.androidcommon.util.Logger2
import java.util.HashSet
import javax.crypto.spec.SecretKeySpec

class EncryptingEditor(
    private val file: SharedPreferences,
    private val keyArray: ByteArray
) : SharedPreferences.Editor {

    private val delegate: SharedPreferences.Editor = file.edit()

    override fun putString(key: String?, value: String?): SharedPreferences.Editor {
        // Null and empty values pass through encrypt unchanged. If encryption fails, null is
        // handed to the delegate, which SharedPreferences treats like a removal of the key.
        delegate.putString(key, encrypt(value, keyArray))
        return this
    }

    override fun putStringSet(key: String?, values: Set<String>?): SharedPreferences.Editor {
        // A null set leaves the editor unchanged. Members that fail to encrypt are left out of the
        // stored set, so it can come back smaller.
        if (values != null) {
            val encryptedSet: MutableSet<String> = HashSet(values.size)
            for (value in values) {
                val encrypted = encrypt(value, keyArray)
                if (encrypted != null) {
                    encryptedSet.add(encrypted)
                }
            }
            delegate.putStringSet(key, encryptedSet)
        }
        return this
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
        // Widened to long before formatting, so 42 is stored as encrypted "42". That text also
        // parses with getInt's toInt.
        delegate.putString(key, encrypt(java.lang.Long.toString(value.toLong()), keyArray))
        return this
    }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
        delegate.putString(key, encrypt(java.lang.Long.toString(value), keyArray))
        return this
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
        // Uses Kotlin's float formatting, e.g. 1.5f becomes "1.5", which toFloat reads back.
        delegate.putString(key, encrypt(value.toString(), keyArray))
        return this
    }

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        // The literal words match what String.toBoolean reads back as true.
        delegate.putString(key, encrypt(if (value) "true" else "false", keyArray))
        return this
    }

    override fun remove(key: String?): SharedPreferences.Editor {
        delegate.remove(key)
        return this
    }

    override fun clear(): SharedPreferences.Editor {
        delegate.clear()
        return this
    }

    override fun commit(): Boolean {
        return delegate.commit()
    }

    override fun apply() {
        delegate.apply()
    }

    companion object {
        /**
         * Null or empty text is returned as is. A CryptoUtil failure is logged as a warning and
         * yields null, so callers must handle a null result.
         */
        fun encrypt(clearText: String?, key: ByteArray): String? {
            if (clearText == null || clearText.isEmpty()) {
                return clearText
            }
            try {
                return CryptoUtil.encrypt(clearText, SecretKeySpec(key, "AES"))
            } catch (e: CryptoUtil.CryptoException) {
                Logger2.warn("Failed to encrypt.", e.message ?: "")
            }
            return null
        }
    }
}
