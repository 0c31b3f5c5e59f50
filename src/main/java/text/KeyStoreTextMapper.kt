package text

import chi.mobile.provider.auth.keystore.KeyStoreUtil
import com.drabenix.android.util.crypto.CryptoUtil
import javax.crypto.SecretKey

/**
 * Encrypts text with the AES key [alias] of the Android key store, created on first use; encoded
 * values are Base64 of IV + cipher text (CryptoUtil).
 */
class KeyStoreTextMapper(private val alias: String) : TextMapper {

    private val key: SecretKey by lazy {
        if (!KeyStoreUtil.hasKey(alias)) KeyStoreUtil.createKey(alias, false)
        requireNotNull(KeyStoreUtil.getKey(alias))
    }

    override fun encode(value: String): String = CryptoUtil.encrypt(value, key)

    override fun decode(value: String): String = CryptoUtil.decrypt(value, key)
}
