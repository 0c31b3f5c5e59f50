/*
 * Holds CryptoException, which wraps a crypto failure together with its message and the throwable
 * that caused it.
 */
package chi.mobile.provider.auth.crypto

internal class CryptoUtil {

    class CryptoException : Exception {
        constructor(message: String, cause: Throwable) : super(message, cause)
    }
}
