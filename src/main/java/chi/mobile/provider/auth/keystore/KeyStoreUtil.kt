package chi.mobile.provider.auth.keystore

internal class KeyStoreUtil {

    /**
     * Can be thrown with a message alone or with an underlying cause.
     */
    internal class KeyStoreException : Exception{
        constructor(message: String) : super(message)
        constructor(message: String, cause: Throwable) : super(message, cause)
    }
}
