package app.crypto.uuid

import java.security.SecureRandom

/**
 * Holds a single shared [SecureRandom] instance.
 */
internal object SecureRandomHolder {

    /** Shared cryptographically strong [SecureRandom] instance. */
    val random: SecureRandom = SecureRandom()
}
