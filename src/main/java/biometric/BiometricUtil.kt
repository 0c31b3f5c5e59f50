/*
 * Wraps AndroidX BiometricPrompt so a stored password can be tied to a keystore key. Enrollment
 * encrypts the provider's current password with a cipher that a strong biometric releases, and
 * unlock decrypts that password back into the provider's credentials. Each public entry point
 * checks member preferences, builds a keystore-backed Cipher, shows a prompt with that cipher
 * wrapped in a CryptoObject, and passes the outcome to a private callback class. The callbacks
 * report an AuthResult to the caller's AuthCallback and post events on the default EventBus. Both
 * flows share the alias KEY_NAME and the DelegatingAuthProvider resolved through Koin, and unlock
 * reads the encrypted form that enrollment writes into storage.
 */
package biometric

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.auth.DelegatingAuthProvider
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.prefs.MemberPreferences
import chi.mobile.provider.auth.keystore.KeyStoreUtil
import com.drabenix.android.util.crypto.CryptoUtil
import com.drabenix.androidcommon.util.Logger2 as Logger
import app.checkout2.FingerprintCredentialStore
import credentials.Credentials
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.resid.StringResources
import app.auth.credentials.CredentialsStorage
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

/**
 * A Kotlin object, so the single instance and its flag are shared by every caller. KoinComponent
 * supplies the get() calls used to resolve DelegatingAuthProvider at call time rather than at
 * construction.
 */
object BiometricUtil : KoinComponent {

    private var promptAllowed = true

    /**
     * Check for biometric availability.
     *
     * @param context the active Context.
     * @return True if app can authenticate using biometrics.
     */
    @JvmStatic
    fun isBiometricAvailable(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        // Only BIOMETRIC_STRONG is checked because both prompts attach a CryptoObject, and
        // BiometricPrompt accepts crypto-based authentication only for strong biometrics. The
        // explicit branches just add a log line. Other statuses, such as a required security
        // update or an unsupported configuration, fall to else and give false silently.
        return when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Logger.debug(TAG, "App can authenticate using biometrics.")
                true
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Logger.debug(TAG, "No biometric features available on this device.")
                return false
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Logger.debug(TAG, "Biometric features are currently unavailable.")
                return false
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Logger.debug(TAG, "No biometric credentials are enrolled.")
                return false
            }
            else -> false
        }
    }

    @JvmStatic
    @JvmOverloads
    fun authenticate(fragment: Fragment, callback: AuthCallback = AuthCallback {}) {
        val context = fragment.requireContext()
        val preferences = MemberPreferences(context)
        val provider: DelegatingAuthProvider = get()

        // This does not call isBiometricAvailable. Instead it relies on the storage's isLoading()
        // state and the two fingerprint preference flags. If any of the three conditions fails,
        // the prompt is skipped and the result is Disabled.
        if (provider.getStorage().isLoading() && preferences.isFingerprintEnabled && !preferences.isFingerprintPrompted) {
            try {
                val executor = ContextCompat.getMainExecutor(fragment.requireActivity())
                // Building the materials initializes the decrypt cipher before the prompt appears.
                // A missing or invalidated key therefore fails here and lands in the catch blocks,
                // and no prompt is shown.
                val loginMaterials = createLoginMaterials()

                // The encrypted bytes and storage are captured now. UnlockCallback decrypts those
                // exact bytes later, even if storage changes while the prompt is open.
                val callbacks = UnlockCallback(
                    loginMaterials.encryptedPassword,
                    loginMaterials.credentialsStorage,
                    callback
                )
                // The prompt is hosted by the fragment. Callbacks run on the main executor, so
                // UnlockCallback can touch the provider without switching threads.
                BiometricPrompt(fragment, executor, callbacks).authenticate(
                    createUnlockPromptInfo(fragment.requireContext()),
                    BiometricPrompt.CryptoObject(loginMaterials.cipher)
                )
                promptAllowed = false
            } catch (e: KeyPermanentlyInvalidatedException) {
                // KeyPermanentlyInvalidatedException extends InvalidKeyException, so this clause
                // has to come before the generic Exception clause to get its own log message. Both
                // clauses report Error.
                Logger.error(TAG, "Key is permanently invalid, must sign in again.", e)
                callback.onResult(AuthResult.Error)
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to prompt for biometrics.", e)
                callback.onResult(AuthResult.Error)
            }
        } else {
            callback.onResult(AuthResult.Disabled)
        }
    }

    /**
     * This overload runs only when strong biometrics are available, remember-me is on, and
     * fingerprint is neither enabled nor already prompted. It returns true only when a prompt was
     * launched. Exceptions from createEncryptCipher are not caught here and propagate to the
     * caller.
     */
    @JvmStatic
    @JvmOverloads
    fun enrollFingerprint(fragment: Fragment, callback: AuthCallback = AuthCallback {}): Boolean {
        if (isBiometricAvailable(fragment.requireContext())) {
            val preferences = MemberPreferences(fragment.requireContext())

            if (!preferences.isFingerprintEnabled && !preferences.isFingerprintPrompted && preferences.isRememberMeEnabled) {
                Logger.debug(TAG, "Prompt for setup.")

                val executor = ContextCompat.getMainExecutor(fragment.requireContext())
                // A fresh ENCRYPT_MODE cipher lets the keystore pick the IV. EnrollCallback later
                // reads that IV from the authenticated cipher.
                val cipher = createEncryptCipher()

                val callbacks = EnrollCallback(callback)
                BiometricPrompt(fragment, executor, callbacks).authenticate(
                    createEnrollPromptInfo(fragment.requireContext()),
                    BiometricPrompt.CryptoObject(cipher)
                )

                promptAllowed = false
                return true
            }
        }
        return false
    }

    /**
     * Does the same as the Fragment overload but hosts the prompt on an Activity and skips the
     * debug log. Any change to the enrollment conditions must be made in both overloads.
     */
    @JvmStatic
    @JvmOverloads
    fun enrollFingerprint(activity: FragmentActivity, callback: AuthCallback = AuthCallback {}): Boolean {
        if (isBiometricAvailable(activity)) {
            val preferences = MemberPreferences(activity)

            if (!preferences.isFingerprintEnabled && !preferences.isFingerprintPrompted && preferences.isRememberMeEnabled) {
                val executor = ContextCompat.getMainExecutor(activity)
                val cipher = createEncryptCipher()

                val callbacks = EnrollCallback(callback)
                BiometricPrompt(activity, executor, callbacks).authenticate(
                    createEnrollPromptInfo(activity),
                    BiometricPrompt.CryptoObject(cipher))
                promptAllowed = false
                return true
            }
        }
        return false
    }

    /**
     * Undoes enrollment by resetting the provider's current storage and deleting the keystore
     * entry. Only KeyStoreUtil.KeyStoreException is caught and logged; a failure inside reset()
     * propagates.
     */
    @JvmStatic
    fun clearFingerprintKey() {
        try {
            val provider: DelegatingAuthProvider = get()

            provider.getStorage().reset()
            // The reset runs first, so a failed key deletion still leaves the storage cleared.
            KeyStoreUtil.deleteKey(KEY_NAME)
        } catch (e: KeyStoreUtil.KeyStoreException) {
            Logger.error(TAG, "Failed to delete key for alias", e)
        }
    }

    /**
     * Called during each enrollment attempt. createKey runs before getKey so that the key under
     * KEY_NAME exists when the cipher is initialized.
     */
    private fun createEncryptCipher(): Cipher {
        KeyStoreUtil.createKey(KEY_NAME, true)

        // The transformation comes from CryptoUtil, the same source createLoginMaterials uses.
        // Encrypt and decrypt stay compatible only while both take it from there.
        val cipher = Cipher.getInstance(CryptoUtil.cipherTransformation())

        cipher.init(Cipher.ENCRYPT_MODE, KeyStoreUtil.getKey(KEY_NAME))

        return cipher
    }

    /**
     * BiometricPrompt needs a negative button text whenever device-credential fallback is not
     * allowed, which is the case with BIOMETRIC_STRONG alone. Here that button is the platform's
     * generic cancel string.
     */
    private fun createEnrollPromptInfo(context: Context): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(StringResources.biometric_enroll_title))
            .setSubtitle(context.getString(StringResources.biometric_enroll_subtitle))
            .setNegativeButtonText(context.getString(android.R.string.cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
    }

    /**
     * Matches the enroll prompt but uses unlock-specific strings, including a custom negative
     * button. Pressing it arrives in UnlockCallback as ERROR_NEGATIVE_BUTTON.
     */
    private fun createUnlockPromptInfo(context: Context): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(StringResources.biometric_unlock_title))
            .setSubtitle(context.getString(StringResources.biometric_unlock_subtitle))
            .setNegativeButtonText(context.getString(StringResources.biometric_unlock_negative_button))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
    }

    @Throws(
        KeyStoreUtil.KeyStoreException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Gathers everything the unlock prompt and its callback need. These are a DECRYPT_MODE cipher
     * keyed by KEY_NAME, the stored password bytes and the storage they came from. Any listed
     * exception propagates to authenticate, which reports Error.
     */
    private fun createLoginMaterials(): LoginMaterials {
        val provider: DelegatingAuthProvider = get()
        val credentialsStorage = provider.getStorage()
        // The stored password is the encoded ciphertext that EnrollCallback writes with
        // encodeBase64. toBytes turns it back into raw bytes.
        val encryptedPassword = CryptoUtil.toBytes(credentialsStorage.getState().password)

        // Example: with an IV length of 12 and 60 stored bytes, bytes 0 through 11 are copied into
        // the IV. Stored data shorter than the IV length makes arraycopy throw
        // IndexOutOfBoundsException, which authenticate reports as Error.
        val iv = ByteArray(CryptoUtil.ivLength())
        val cipher = Cipher.getInstance(CryptoUtil.cipherTransformation())

        // The stored data starts with the IV used for encryption
        System.arraycopy(encryptedPassword, 0, iv, 0, iv.size)

        cipher.init(Cipher.DECRYPT_MODE, KeyStoreUtil.getKey(KEY_NAME), CryptoUtil.ivSpec(iv))

        return LoginMaterials(cipher, encryptedPassword, credentialsStorage)
    }

    private const val KEY_NAME = "fingerprint"

    private const val TAG = "BiometricUtil"

    /**
     * A plain interface rather than a sealed one, so a Kotlin when over AuthResult needs an else
     * branch. Failure is the only variant that carries data: the prompt's error code and message,
     * or just a message.
     */
    interface AuthResult {
        object Success : AuthResult
        data class Failure(val errorCode: Int? = null, val errorString: CharSequence? = null) : AuthResult
        object Dismissed : AuthResult
        object NegativeButton : AuthResult
        object Error : AuthResult
        object Disabled : AuthResult
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda, as the defaults AuthCallback {} do.
     */
    fun interface AuthCallback {
        fun onResult(result: AuthResult)
    }

    /**
     * Receives the unlock prompt's outcome. Each outcome reports one AuthResult and posts one
     * event whose boolean is false. Cancel posts code 1, the negative button posts 2, and any
     * other error or failure posts 3.
     */
    private class UnlockCallback(
        private val encryptedPassword: ByteArray,
        private val credentialsStorage: CredentialsStorage,
        private val callback: AuthCallback
    ) : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            when (errorCode) {
                BiometricPrompt.ERROR_USER_CANCELED -> {
                    Logger.debug(TAG, "Dismissed: $errString")
                    callback.onResult(AuthResult.Dismissed)
                    EventBus.getDefault().post(
                        BiometricStateEvent(
                            1,
                            false
                        )
                    )
                }
                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                    Logger.debug(TAG, "Negative button: $errString")
                    callback.onResult(AuthResult.NegativeButton)
                    EventBus.getDefault().post(
                        BiometricStateEvent(
                            2,
                            false
                        )
                    )
                }
                else -> {
                    Logger.debug(TAG, "Authentication error: $errString")
                    callback.onResult(AuthResult.Failure(errorCode, errString))
                    EventBus.getDefault().post(
                        BiometricStateEvent(
                            3,
                            false
                        )
                    )
                }
            }
        }

        /**
         * BiometricPrompt calls this for each unrecognized attempt while the prompt stays open.
         * One session can therefore send several Failure results, followed by Success or an error.
         */
        override fun onAuthenticationFailed() {
            Logger.debug(TAG, "Authentication failed.")
            callback.onResult(AuthResult.Failure(errorString = "Authentication failed."))
            EventBus.getDefault().post(
                BiometricStateEvent(
                    3,
                    false
                )
            )
        }

        /**
         * The cipher has to come from the result, because the keystore only unlocks it after a
         * successful biometric. The cipher's own IV, set in createLoginMaterials from the stored
         * prefix, is passed to decrypt.
         */
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            Logger.debug(TAG, "Authentication success.")
            try {
                val cipher = result.cryptoObject?.cipher ?: return
                val passwordData = CryptoUtil.decrypt(encryptedPassword, cipher.iv, cipher)
                val provider = get<DelegatingAuthProvider>()
                // This reads the provider's storage again at success time, which may differ from
                // the credentialsStorage captured when the prompt opened.
                val credentials = provider.getStorage()

                if (credentials is FingerprintCredentialStore) {
                    credentials.setAuthenticated(true)
                }
                // The captured state is copied with only the password replaced by the decrypted
                // plaintext. String(ByteArray) decodes with the platform default charset, which is
                // UTF-8 on Android.
                provider.setCredentials(
                    credentialsStorage.getState().copy(
                        password = String(
                            passwordData
                        )
                    )
                )

                // The caller's callback runs before the event is posted, and it is not called at
                // all if decryption throws.
                callback.onResult(AuthResult.Success)
                EventBus.getDefault().post(BiometricResultEvent(false))
            } catch (e: UnsupportedEncodingException) {
                Logger.error(TAG, "Fingerprint authentication was successful but encoding failed.", e)
                callback.onResult(AuthResult.Failure(errorString = e.message))
                EventBus.getDefault().post(
                    BiometricStateEvent(
                        3,
                        false
                    )
                )
            } catch (e: CryptoUtil.CryptoException) {
                Logger.error(TAG, "Fingerprint authentication was successful but decryption failed.", e)
                callback.onResult(AuthResult.Failure(errorString = e.message))
                EventBus.getDefault().post(
                    BiometricStateEvent(
                        3,
                        false
                    )
                )
            }
        }
    }

    /**
     * Handles the setup prompt. On success it encrypts the current password and installs a new
     * FingerprintCredentialStore as the provider's credentials storage.
     */
    private class EnrollCallback(private val callback: AuthCallback) :
        BiometricPrompt.AuthenticationCallback() {
        /**
         * Mirrors UnlockCallback's error mapping to codes 1, 2 and 3, but every event here carries
         * true, which lets subscribers tell enroll outcomes from unlock outcomes.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            when (errorCode) {
                BiometricPrompt.ERROR_USER_CANCELED -> {
                    Logger.debug(TAG, "Dismissed: $errString")
                    callback.onResult(AuthResult.Dismissed)
                    EventBus.getDefault()
                        .post(BiometricStateEvent(1, true))
                }
                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                    Logger.debug(TAG, "Negative button: $errString")
                    callback.onResult(AuthResult.NegativeButton)
                    EventBus.getDefault()
                        .post(BiometricStateEvent(2, true))
                }
                else -> {
                    Logger.debug(TAG, "Authentication error: $errString")
                    callback.onResult(AuthResult.Failure(errorCode, errString))
                    EventBus.getDefault()
                        .post(BiometricStateEvent(3, true))
                }
            }
        }

        /**
         * Only logs, because a non-matching attempt leaves the enroll prompt open and the caller
         * hears nothing until success or an error.
         */
        override fun onAuthenticationFailed() {
            Logger.debug(TAG, "Authentication failed.")
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            Logger.debug(TAG, "Authentication success.")
            try {
                val cipher = result.cryptoObject?.cipher ?: return
                val provider = get<DelegatingAuthProvider>()

                // The password is read from the provider at success time, not when the prompt
                // opened, and it is encrypted with the IV the keystore chose for this cipher.
                val encryptedPassword = CryptoUtil.encrypt(
                    provider.getPassword(),
                    cipher.iv,
                    cipher
                )
                // The password is stored Base64-encoded, which is the form createLoginMaterials
                // decodes with CryptoUtil.toBytes when unlocking.
                val credentials = Credentials(
                    provider.getUsername(),
                    CryptoUtil.encodeBase64(encryptedPassword)
                )

                // The new store is marked authenticated before it replaces the provider's
                // credentials storage.
                FingerprintCredentialStore(ChoiceData.instance).apply {
                    setState(credentials)
                    setAuthenticated(true)
                    provider.setStorage(this)
                }

                // Success is reported only after the new store has been installed, so a callback
                // that immediately calls authenticate sees the fingerprint storage.
                callback.onResult(AuthResult.Success)
                EventBus.getDefault().post(BiometricResultEvent(true))
            } catch (e: CryptoUtil.CryptoException) {
                Logger.error(TAG, "Failed to encrypt password during fingerprint enrollment.", e)
                callback.onResult(AuthResult.Failure(errorString = e.message))
                EventBus.getDefault()
                    .post(BiometricStateEvent(3, true))
            }
        }
    }

    /**
     * Groups the unlock prompt's inputs. equals and hashCode compare the password bytes by content
     * through Arrays, because a ByteArray's own equals checks identity. Cipher and storage are
     * compared with their own equals.
     */
    private class LoginMaterials(
        val cipher: Cipher,
        val encryptedPassword: ByteArray,
        val credentialsStorage: CredentialsStorage
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as LoginMaterials

            if (cipher != other.cipher) return false
            if (!Arrays.equals(encryptedPassword, other.encryptedPassword)) return false
            if (credentialsStorage != other.credentialsStorage) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier combination over the same three fields equals compares. Two
         * instances with equal byte contents therefore hash alike even when they hold different
         * array objects.
         */
        override fun hashCode(): Int {
            var result = cipher.hashCode()
            result = 31 * result + Arrays.hashCode(encryptedPassword)
            result = 31 * result + credentialsStorage.hashCode()
            return result
        }

        /**
         * Arrays.toString prints the byte values, for example [1, 2, 3], instead of the array's
         * identity string.
         */
        override fun toString(): String {
            return "LoginMaterials(cipher=$cipher, encryptedPassword=${Arrays.toString(encryptedPassword)}, credentialsStorage=$credentialsStorage)"
        }
    }
}
